/*
 * Stand-in for the video platform cloud's data (see PlatformServer): the accounts, the devices bound
 * to them, their cloud recordings, the stored objects and the verification codes the platform would
 * mail. Shared by every part's routes; the server calls each route holding its lock.
 */
package com.velravik.standin;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlatformState {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static final class Account {
        public final String userId;
        public final String name;
        /** Null until the registration is confirmed with its code. */
        public String password;
        /** Null while logged out. */
        public String token;
        /** The codes sent to the user, by purpose ("register", "reset"). */
        public final Map<String, String> codes = new LinkedHashMap<String, String>();

        Account(String userId, String name) {
            this.userId = userId;
            this.name = name;
        }
    }

    /** Accounts by user name (e-mail or phone). */
    public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    /** Devices by id: the platform's record, "owner_id" naming the account that added it. */
    public final Map<String, JsonObject> devices = new LinkedHashMap<String, JsonObject>();
    /** Cloud recordings by device id, oldest first. */
    public final Map<String, List<JsonObject>> cloudRecords = new LinkedHashMap<String, List<JsonObject>>();
    /** Stored objects by "bucket/key". */
    public final Map<String, byte[]> objects = new LinkedHashMap<String, byte[]>();

    public Account account(String name) throws PlatformServer.Failure {
        Account account = accounts.get(name);
        if (account == null || account.password == null) {
            throw new PlatformServer.Failure(PlatformServer.ERR_NO_USER, "no such user");
        }
        return account;
    }

    public Account byToken(String token) throws PlatformServer.Failure {
        for (Account account : accounts.values()) {
            if (account.token != null && account.token.equals(token)) {
                return account;
            }
        }
        throw new PlatformServer.Failure(PlatformServer.ERR_TOKEN, "token not valid");
    }

    /** Starts a registration, or restarts one not yet confirmed. */
    public Account register(String name) throws PlatformServer.Failure {
        Account account = accounts.get(name);
        if (account != null && account.password != null) {
            throw new PlatformServer.Failure(PlatformServer.ERR_USER_EXISTS, "user exists");
        }
        if (account == null) {
            account = new Account(String.valueOf(100000 + accounts.size()), name);
            accounts.put(name, account);
        }
        return account;
    }

    /** Makes a six-digit code for the purpose, as the mail to the account would carry it. */
    public String sendCode(Account account, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        account.codes.put(purpose, code);
        return code;
    }

    /** Checks and uses up a code sent for the purpose. */
    public void useCode(Account account, String purpose, String code) throws PlatformServer.Failure {
        if (code == null || !code.equals(account.codes.get(purpose))) {
            throw new PlatformServer.Failure(PlatformServer.ERR_CODE, "wrong verification code");
        }
        account.codes.remove(purpose);
    }

    /** The last code mailed to the user for the purpose, as a user would read it. */
    public String lastCode(String name, String purpose) {
        Account account = accounts.get(name);
        return account == null ? null : account.codes.get(purpose);
    }

    public static String newToken() {
        return new BigInteger(128, RANDOM).toString(16);
    }

    public List<JsonObject> devicesOf(Account account) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject device : devices.values()) {
            if (account.userId.equals(PlatformServer.string(device, "owner_id"))) {
                list.add(device);
            }
        }
        return list;
    }

    public JsonObject deviceOf(Account account, String deviceId) throws PlatformServer.Failure {
        JsonObject device = devices.get(deviceId);
        if (device == null || !account.userId.equals(PlatformServer.string(device, "owner_id"))) {
            throw new PlatformServer.Failure(PlatformServer.ERR_NO_DEVICE, "no such device");
        }
        return device;
    }

    public static String md5(String text) {
        return md5(text.getBytes(Charset.forName("UTF-8")));
    }

    public static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
