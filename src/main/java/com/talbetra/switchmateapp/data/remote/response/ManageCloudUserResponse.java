/*
 * Result of a cloud user change: a success flag, a reason string, and data holding the user's id
 * and username.
 */
package com.talbetra.switchmateapp.data.remote.response;

public class ManageCloudUserResponse {

    private boolean success;
    private Data data;
    private String reason;

    public Data getData() {
        return data;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSuccess() {
        return success;
    }


    public static class Data {
        String id;
        String username;

        @Override
        public String toString() {
            return "Data {  id: " + id + " username: " + username + " }";
        }
    }

    @Override
    public String toString() {
        // A null data prints as an empty part rather than "null", so this is usable on failure
        // replies too.
        return "ManageCloudUserResponse {  reason: " + reason + " success: " + success + " data: " + (data == null ? "" : data.toString()) + " }";
    }
}
