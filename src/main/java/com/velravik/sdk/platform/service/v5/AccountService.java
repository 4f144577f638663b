/*
 * Turns each account operation into an Rx stream: a method builds its request, wraps the matching
 * AccountServiceInterface call in a PlatformObservableWrapper and passes it through checkResult.
 * Login, password change and logout also keep UserCache in step through a doOnNext that runs only
 * for an emitted result, so a call that ends in error leaves the cache as it was. Registration and
 * password recovery are two steps each, register then checkUserRegister and forgetPassword then
 * checkForgetPassword. The caller carries the code from the first step into the second.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserEditRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegResponse;
import com.velravik.sdk.platform.result.v5.userinfo.UserEditResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;

import rx.Observable;
import rx.functions.Action1;

/**
 * The V5 account calls: registration, login, password recovery and change, logout. Each result
 * whose code is not OK ends its stream with a PlatformApiError.
 */
public class AccountService extends ModuleService {
    private static final AccountService sService = new AccountService();

    public static AccountService getService() {
        return sService;
    }

    private AccountServiceInterface api() {
        // Each call constructs a new PlatformApiRetrofit, so no service object is held between
        // requests.
        return new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
    }

    /**
     * Starts a registration: the platform sends a verification code to userName.
     */
    public Observable<UserRegResult> register(int seq, String userName, UserType userType, String phoneCode, String regionCode) {
        UserRegRequest request = new UserRegRequest(seq, userName, userType, phoneCode, regionCode);
        return checkResult(new PlatformObservableWrapper<UserRegResponse, UserRegResult>(api().register(request), request, true) {
        });
    }

    /**
     * Ends a registration with the code sent and the password chosen.
     */
    public Observable<UserRegCheckResult> checkUserRegister(int seq, String userName, String userPass, String phoneCode, String vCode, String location) {
        // The request's argument order differs from this method's: phoneCode comes before userName
        // and userPass there, so keep this mapping right when either signature changes.
        UserRegCheckRequest request = new UserRegCheckRequest(seq, phoneCode, userName, userPass, vCode, location);
        return checkResult(new PlatformObservableWrapper<UserRegCheckResponse, UserRegCheckResult>(api().checkUserReg(request), request, true) {
        });
    }

    /**
     * Logs in; on success the user, password and token are cached for the calls that follow.
     */
    public Observable<UserLoginResult> login(int seq, final String userName, final String userPass, UserType userType, String deviceToken,
                                             String appDid, String location, LoginDetect loginDetect, String appLang) {
        // This constructor takes no sequence number. loginDetect is sent as its getNum() value, so
        // a null loginDetect throws here before any request exists.
        UserLoginRequest request = new UserLoginRequest(userName, userPass, userType, deviceToken, appDid, location, loginDetect.getNum(), appLang);
        // seq is set on request_id after construction, the one place in this class where the
        // sequence is not a constructor argument.
        request.request_id = seq;
        return checkResult(new PlatformObservableWrapper<UserLoginResponse, UserLoginResult>(api().login(request), request, true) {
        }).doOnNext(new Action1<UserLoginResult>() {
            @Override
            public void call(UserLoginResult result) {
                // Runs before subscribers receive the result, so when they see the login the cache
                // already holds the server's user id and token with the name and password passed
                // in. userName and userPass are final so this inner class can read them.
                UserCache.getCache().login(result.getUserId(), userName, userPass, result.getToken());
            }
        });
    }

    /**
     * Asks the platform to send userName a code for a new password.
     */
    public Observable<UserForgetPwdResult> forgetPassword(int seq, String phoneCode, String userName) {
        UserForgetPwdRequest request = new UserForgetPwdRequest(seq, phoneCode, userName);
        return checkResult(new PlatformObservableWrapper<UserForgetPwdResponse, UserForgetPwdResult>(api().forgetPassword(request), request, true) {
        });
    }

    /**
     * Sets a new password with the code forgetPassword had sent.
     */
    public Observable<UserForgetPwdCheckResult> checkForgetPassword(int seq, String phoneCode, String userName, String checkCode, String newPass) {
        UserForgetPwdCheckRequest request = new UserForgetPwdCheckRequest(seq, phoneCode, userName, checkCode, newPass);
        return checkResult(new PlatformObservableWrapper<UserForgetPwdCheckResponse, UserForgetPwdCheckResult>(api().checkForgetPassword(request), request, true) {
        });
    }

    /**
     * Changes the logged-in user's password.
     */
    public Observable<UserEditResult> modifyPassword(int seq, final String newPassword) {
        UserEditRequest request = new UserEditRequest(seq, newPassword);
        return checkResult(new PlatformObservableWrapper<UserEditResponse, UserEditResult>(api().modifyPassword(request), request, true) {
        }).doOnNext(new Action1<UserEditResult>() {
            @Override
            public void call(UserEditResult result) {
                // Stores the password the caller sent, not anything from the response, and only
                // once a result is emitted, so an error leaves the cached password unchanged.
                UserCache.getCache().setPassword(newPassword);
            }
        });
    }

    public Observable<UserLogoutResult> logout(int seq) {
        UserLogoutRequest request = new UserLogoutRequest(seq);
        return checkResult(new PlatformObservableWrapper<UserLogoutResponse, UserLogoutResult>(api().logout(request), request, true) {
        }).doOnNext(new Action1<UserLogoutResult>() {
            @Override
            public void call(UserLogoutResult result) {
                // Clears the cached login only on an emitted result; if the logout call ends in an
                // error, the cache still holds the user and token.
                UserCache.getCache().logout();
            }
        });
    }
}
