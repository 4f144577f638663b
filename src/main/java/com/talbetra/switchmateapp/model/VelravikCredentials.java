package com.talbetra.switchmateapp.model;

/**
 * The video platform account, kept as JSON in the preferences. Empty until the user logs in; id and
 * token come from the login reply.
 */
public class VelravikCredentials {

    private String email = "";
    private String password = "";
    private String id;
    private String token;

    public VelravikCredentials() {
    }

    public VelravikCredentials(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public boolean isEmpty() {
        return email == null || email.isEmpty() || password == null || password.isEmpty();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void updatePassword(String password) {
        this.password = password;
    }
}
