/*
 * Builds a GetPosInfo command: an address-type string plus one position for each LocationBaseInfo,
 * each position holding its location and IP address.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.AddressType;
import com.velravik.video.sdk.platform.entity.LocationBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class GetPosInfoRequest extends BaseVideoRequest {

    public Body body = new Body();

    public GetPosInfoRequest(int requestId, AddressType addressType, List<LocationBaseInfo> locationBaseInfos) {
        super("GetPosInfo", requestId);
        body.address_type = addressType.getAddress();
        // Positions keep the list's order, and an empty list leaves positions empty. A null list
        // or a null address type throws a NullPointerException.
        for (LocationBaseInfo info : locationBaseInfos) {
            Position position = new Position();
            position.location = info.getLocation();
            position.ipaddr = info.getIpAddress();
            body.positions.add(position);
        }
    }

    class Body {
        String address_type;
        /**
         * Created together with the body so the constructor can add to it directly.
         */
        List<Position> positions = new ArrayList<Position>();
    }

    class Position {
        String location;
        String ipaddr;
    }
}
