/*
 * Hands out a per-id counter nonce kept in the private "pass_keys" preferences and passes it to
 * SessionKeyGenerator, returning either the 8-byte key or the 16-byte nonce-and-key packet.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvenix.core.di.context.ApplicationContext;

import timber.log.Timber;

public class PassKeyStore
{
    private SharedPreferences prefs;

    public PassKeyStore(@ApplicationContext Context context) {
        prefs = context.getSharedPreferences("pass_keys", Context.MODE_PRIVATE);
    }

    private void saveNonce(String key, long nonce)
    {
        prefs
                .edit()
                .putLong(key, nonce)
                .apply();
    }

    private long nextNonce(String key)
    {
        // An id with no stored value starts at a random 1 to 12. Each call returns the stored
        // value and saves one more. The int cast wraps a saved 0x100000000 back to 0.
        long nonce2 = toUnsigned(
                (int) prefs.getLong(key, (int) (Math.random() * 0x7fff) / 2978 + 1 & 0xff));

        saveNonce(key, nonce2 + 1);
        Timber.d("NRF nonce = " + nonce2);
        return nonce2;
    }

    public byte[] generateKey(byte[] keyA, byte[] keyB, String id, boolean hashed)
    {
        SessionKeyGenerator keyGenerator = new SessionKeyGenerator(keyA, keyB);

        keyGenerator.setNonce2(nextNonce(id));

        return hashed ? keyGenerator.getKeyBytes() : keyGenerator.toPacket();
    }

    private long toUnsigned(int i) {
        return i & 0xffffffffL;
    }
}
