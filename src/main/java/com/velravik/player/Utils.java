package com.velravik.player;

import android.content.Context;
import android.util.DisplayMetrics;

import com.velravik.player.entity.MultiChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen sizes and the layout of a channel matrix.
 */
public class Utils {

    public static int screenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * One MultiChannel per channel of the matrix, spanning the cells that hold it, in pixels of a
     * width by height picture: min point at its first cell's top left, max point at its last
     * cell's bottom right.
     */
    public static List<MultiChannel> multiGroup(int[][] matrix, float width, float height) {
        Map<Integer, MultiChannel> groups = new LinkedHashMap<>();
        int rows = matrix.length;
        int columns = rows == 0 ? 0 : matrix[0].length;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int channel = matrix[row][column];
                MultiChannel group = groups.get(channel);
                if (group == null) {
                    group = new MultiChannel(channel);
                    group.updateMinPoint((int) (width * column / columns), (int) (height * row / rows));
                    groups.put(channel, group);
                }
                group.updateMaxPoint((int) (width * (column + 1) / columns), (int) (height * (row + 1) / rows));
            }
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * The class of the source's items (of the first one); Object for an empty source.
     */
    public static Class<?> getContentClass(List source) {
        return source == null || source.isEmpty() || source.get(0) == null ? Object.class : source.get(0).getClass();
    }
}
