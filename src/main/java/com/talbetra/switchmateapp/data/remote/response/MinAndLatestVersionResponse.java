package com.talbetra.switchmateapp.data.remote.response;

import java.util.ArrayList;
import java.util.List;

public class MinAndLatestVersionResponse {
    public List<MinAndLatastVersion> devices = new ArrayList<>();

    public class MinAndLatastVersion {
        private String type;
        public String min;
        public String latest;

        /**
         * Maps the type name to a numeric device type. Unknown names give 0, and a null type
         * throws.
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
                // Codes are not in name order: receptacleWifi is 8, doorbell 9.
                case "doorbell":
                    return 9;
                case "receptacleWifi":
                    return 8;
                case "zipWifi":
                    return 10;
                case "cubeOVT":
                	return 11;
            }
            return 0;
        }
    }
}
