/*
 * Finds a name that does not clash with a list of existing names by appending " 1", " 2" and so on
 * to a trimmed base name. A candidate clashes when any existing name equals, ignoring case, any
 * variant VoiceTextParser.buildVariants yields for it. The first unique name found is cached.
 */
package com.talbetra.switchmateapp.helpers;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UniqueNameGenerator {
    private final List<String> existingNames;
    private final String baseName;
    private String cachedName = null;

    public UniqueNameGenerator(List<String> existingNames, String baseName) {
        this.existingNames = existingNames;
        this.baseName = StringUtils.trim(baseName);
    }

    public String getUniqueName() {
        // Computed once, so later changes to the shared existingNames list do not change the
        // returned name.
        if(cachedName == null) {
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                String name = baseName + " "  + i;
                // Each candidate gets its own generator so that isUnique tests the numbered name,
                // not the base. The bare base is never returned: if a variant of "Lamp 1" is
                // taken, "Lamp 2" is tried next.
                UniqueNameGenerator generator = new UniqueNameGenerator(existingNames, name);

                if (generator.isUnique()) {
                    cachedName = name;
                    break;
                }
            }
        }
        return cachedName;
    }

    public boolean isUnique() {
        for (String usedName : existingNames) {
            for (String variant : VoiceTextParser.buildVariants(baseName)) {
                if(usedName.equalsIgnoreCase(variant)) {
                    return false;
                }
            }
        }
        return true;
    }
}
