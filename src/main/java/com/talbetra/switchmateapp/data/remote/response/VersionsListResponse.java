package com.talbetra.switchmateapp.data.remote.response;

import java.util.ArrayList;
import java.util.List;

public class VersionsListResponse {

    public List<Versions> devices = new ArrayList<>();

    public class Versions {
        private String type;
        public List<String> versions = new ArrayList<>();

        /**
         * Same mapping as MinAndLatestVersionResponse, except unknown names give 7, not 0. A null
         * type throws.
         */
        public int getType() {
            switch (type) {
                case "light":
                    return 1;
                case "bright":
                    return 2;
                case "receptacle":
                    return 3;
                case "zip":
                    return 4;
                case "cube":
                    return 5;
                case "doorbell":
                    return 9;
                case "receptacleWifi":
                    return 8;
                case "zipWifi":
                    return 10;
                case "cubeOVT":
                	 return 11;
            }
            return 7;
        }
    }
}
