/*
 * Picks which switches to toggle from spoken phrases. The constructor normalizes each phrase once.
 * searchDevices then strips the on or off wording and tries four strategies in fixed order: every
 * device, an exact device name, a name containing the phrase as a word, and a room name. It stops
 * at the first strategy that accepts any phrase. Sub-devices whose advertised state differs from
 * the requested one, and that are visible unless includeHidden is set, collect in matchedDevices
 * as (holder, sub-device index) pairs.
 */
package com.talbetra.switchmateapp.helpers;

import android.util.Pair;

import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class DeviceSearch {
    public static final String TAG = "t";

    /**
     * One strategy: it receives the phrase without its on/off wording plus the target state, and
     * returns true when it accepts the phrase.
     */
    @FunctionalInterface
    private interface MatchAction {
        boolean apply(String deviceLookingName, boolean enabled);
    }

    private final List<SwitchmateHolder> holders;
    private final List<String> matchTerms;
    private final List<String> roomNames;
    /**
     * False unless set by the four-argument constructor; while false, hidden holders are still
     * found but never added.
     */
    private boolean includeHidden;
    /**
     * Null until searchDevices runs, and replaced with a new list on each search.
     */
    private List<Pair<SwitchmateHolder, Integer>> matchedDevices;

    /**
     * Terms are lowercased and passed through VoiceTextParser.removeMaskedWords and
     * convertNumberWords; the later regexes depend on the lowercase form.
     */
    public DeviceSearch(List<String> terms, List<SwitchmateHolder> holders, List<String> roomNames) {
        this.holders = holders;
        List<String> normalizedTerms = new ArrayList<>();
        for (String term : terms) {
            term = term.toLowerCase();
            term = VoiceTextParser.removeMaskedWords(term);
            term = VoiceTextParser.convertNumberWords(term);
            normalizedTerms.add(term);
        }
        this.matchTerms = normalizedTerms;
        this.roomNames = roomNames;
    }

    public DeviceSearch(List<String> terms, List<SwitchmateHolder> holders, List<String> roomNames, boolean includeHidden) {
        this(terms, holders, roomNames);
        this.includeHidden = includeHidden;
    }

    public List<Pair<SwitchmateHolder, Integer>> getMatchedDevices() {
        if (matchedDevices != null) {
            Timber.tag(TAG).d("getDevicesToSwitch: devices =\n" + pairsToString(matchedDevices));
        }
        return matchedDevices;
    }

    /**
     * The || chain short-circuits, so a later strategy runs only when every term failed the
     * earlier ones. The result means a strategy matched, not that anything will change: a command
     * for lights already on can return true with an empty list.
     */
    public boolean searchDevices() {
        boolean deviceChanged;
        Timber.tag(TAG).d("performSearchDevices: matches = " + matchTerms.toString() + ", devices =\n" + toLogString(holders));
        matchedDevices = new ArrayList<>();
        deviceChanged = tryMatchAction(matchTerms, (deviceListeningName, enabled) -> matchAllDevices(deviceListeningName, enabled)) ||
                tryMatchAction(matchTerms, (deviceListeningName, enabled) -> matchExactName(deviceListeningName, enabled)) ||
                tryMatchAction(matchTerms, (deviceListeningName, enabled) -> matchDeviceName(deviceListeningName, enabled)) ||
                tryMatchAction(matchTerms, (deviceListeningName, enabled) -> matchRoomName(deviceListeningName, enabled));
        return deviceChanged;
    }

    /**
     * Terms are tried in order and the first one a strategy accepts ends the loop; an on-phrase is
     * preferred over an off-phrase, and a term with neither is skipped.
     */
    private boolean tryMatchAction(List<String> matches, MatchAction action) {
        for (String match : matches) {
            if (stripOnPhrase(match) != null) {
                if (action.apply(stripOnPhrase(match), true)) {
                    return true;
                }
            } else if (stripOffPhrase(match) != null && action.apply(stripOffPhrase(match), false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Room names match as whole words anywhere in the phrase. "porch" also accepts "torch", and
     * "backyard" also accepts "back yard". Other names are matched as literal text.
     */
    private String buildPattern(String roomName) {
        if (roomName.equals("porch")) {
            roomName = "(" + roomName + "|torch)";
        } else if (roomName.equals("backyard")) {
            roomName = "(" + roomName + "|back yard)";
        } else {
            roomName = Pattern.quote(roomName);
        }
        return ".*\\b" + roomName + "\\b.*";
    }

    /**
     * Three forms are tried in order: "turn on"/"switch on" anywhere, a phrase ending in "on" with
     * an optional leading turn/switch, and a phrase starting with "on". Example: "turn the porch
     * on" falls to the second form and leaves " the porch " for StringUtils.trim.
     */
    private String stripOnPhrase(String deviceName) {
        if (deviceName.matches(".*\\b(turn|switch) on\\b.*")) {
            return StringUtils.trim(deviceName.replaceFirst("\\b(turn|switch) on\\b", ""));
        } else if (deviceName.matches("^(turn|switch)?\\b.*\\bon\\b$")) {
            return StringUtils.trim(deviceName.replaceFirst("^(turn|switch)\\b", "").replaceFirst("\\bon\\b$", ""));
        } else if (deviceName.matches("^on\\b.*$")) {
            return StringUtils.trim(deviceName.replaceFirst("^on\\b", ""));
        } else {
            // No form matched; StringUtils.trim(null) returns null, which tryMatchAction reads as
            // no on-phrase.
            return StringUtils.trim(null);
        }
    }

    /**
     * Mirrors stripOnPhrase for off and also accepts "of". Example: "switch off kitchen" matches
     * the first form and leaves "kitchen".
     */
    private String stripOffPhrase(String deviceName) {
        if (deviceName.matches(".*\\b(turn|switch) (off|of)\\b.*")) {
            return StringUtils.trim(deviceName.replaceFirst("\\b(turn|switch) (off|of)\\b", ""));
        } else if (deviceName.matches("^(turn|switch)?\\b.*\\b(off|of)\\b$")) {
            return StringUtils.trim(deviceName.replaceFirst("^(turn|switch)\\b", "").replaceFirst("\\b(off|of)\\b$", ""));
        } else if (deviceName.matches("^(off|of)\\b.*$")) {
            return StringUtils.trim(deviceName.replaceFirst("^(off|of)\\b", ""));
        } else {
            return StringUtils.trim(null);
        }
    }


    /**
     * Accepts the phrase when it is empty, as after a plain "turn on", or when it contains one of
     * VoiceTextParser.TARGET_WORDS as a whole word. It then considers every sub-device of every
     * holder. It returns true even when no device needed changing.
     */
    private boolean matchAllDevices(String match, boolean enabled) {
        if (holders != null && holders.size() > 0 && (match.matches(".*\\b(" + StringUtils.join(VoiceTextParser.TARGET_WORDS, "|") + ")\\b.*") || match.isEmpty())) {
            for (SwitchmateHolder holder : holders) {
                for (int i = 0; i < holder.getLocalSwitchmatesCount(); i++) {
                    addIfChanged(holder, i, enabled);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns at the first sub-device whose name variant equals the phrase ignoring case, so at
     * most one pair is added.
     */
    private boolean matchExactName(String match, boolean enabled) {
        if (holders == null) {
            return false;
        }
        for (SwitchmateHolder holder : holders) {
            for (int i = 0; i < holder.getLocalSwitchmatesCount(); i++) {
                for (String variant : VoiceTextParser.buildVariants(holder.getLocalSwitchmate(i).getName())) {
                    if (match.equalsIgnoreCase(variant)) {
                        if (addIfChanged(holder, i, enabled)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true for any non-null holder, meaning the device was found; the pair is added only
     * when its advertised state for subId differs from enabled and the holder is visible or
     * includeHidden is set.
     */
    private boolean addIfChanged(SwitchmateHolder holder, int subId, boolean enabled) {
        if (holder != null) {
            if (holder.getAdvertisement().isEnabled(subId) != enabled && (includeHidden || holder.getAdvertisement().isVisible())) {
                matchedDevices.add(new Pair<>(holder, subId));
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike matchExactName, scanning continues after a hit, so one phrase can select several
     * sub-devices; the break only leaves the variant loop of the current sub-device.
     */
    private boolean matchDeviceName(String match, boolean enabled) {
        if (holders == null) {
            return false;
        }
        boolean result = false;
        for (SwitchmateHolder holder : holders) {
            for (int i = 0; i < holder.getLocalSwitchmatesCount(); i++) {
                for (String variant : VoiceTextParser.buildVariants(holder.getLocalSwitchmate(i).getName())) {
                    if (variant.toLowerCase().matches(".*\\b" + match + "\\b.*")) {
                        if (addIfChanged(holder, i, enabled)) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * The first room in roomNames whose pattern matches wins and no later room is tried, so list
     * order decides between, say, "kitchen" and "kitchen hall".
     */
    private boolean matchRoomName(String match, boolean enabled) {
        boolean deviceChanged = false;
        if (holders != null && holders.size() > 0) {
            for (String roomName : roomNames) {
                // The pattern uses the lowercased room name because the phrase is lowercase;
                // matchRoom then compares the original name exactly.
                if (match.matches(buildPattern(roomName.toLowerCase()))) {
                    deviceChanged = matchRoom(roomName, enabled);
                    break;
                }
            }
        }
        return deviceChanged;
    }

    /**
     * True when any sub-device belongs to the room, even if none is added because all are already
     * in the requested state or hidden.
     */
    private boolean matchRoom(String roomName, boolean enabled) {
        boolean deviceMatched = false;
        for (SwitchmateHolder holder : holders) {
            for (int i = 0; i < holder.getLocalSwitchmatesCount(); i++) {
                if (holder.getLocalSwitchmate(i).getRoom().getName().equals(roomName)) {
                    if (holder.getAdvertisement().isEnabled(i) != enabled && (includeHidden || holder.getAdvertisement().isVisible())) {
                        matchedDevices.add(new Pair<>(holder, i));
                    }
                    deviceMatched = true;
                }
            }
        }
        return deviceMatched;
    }

    /**
     * One holder per line, using its toString, for the debug log.
     */
    public static String toLogString(List<SwitchmateHolder> holders) {
        StringBuilder devicesListString = new StringBuilder();
        for (SwitchmateHolder holder : holders) {
            devicesListString.append(holder.toString() + "\n");
        }
        return devicesListString.toString();
    }

    public static String pairsToString(List<Pair<SwitchmateHolder, Integer>> devices) {
        StringBuilder pairsListString = new StringBuilder();
        for (Pair<SwitchmateHolder, Integer> pair : devices) {
            pairsListString.append(pair.toString() + "\n");
        }
        return pairsListString.toString();
    }
}
