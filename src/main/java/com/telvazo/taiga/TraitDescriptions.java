/*
 * Builds tooltip lines for a trait section. The default lines come back untouched unless
 * TraitTuning.custom is true for the section, or, for armor. sections, for armor_rules. Otherwise
 * the result is the first default line, a configured-trait heading, and one translated line per
 * matching entry showing its current value.
 */
package com.telvazo.taiga;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;

public final class TraitDescriptions {
    private TraitDescriptions() {
    }

    public static List<Component> describe(String section, List<Component> defaults) {
        boolean armor = section.startsWith("armor.");
        if (!TraitTuning.custom(section) && (!armor || !TraitTuning.custom("armor_rules")))
            return defaults;
        List<Component> lines = new ArrayList<>();
        if (!defaults.isEmpty())
            lines.add(defaults.get(0));
        lines.add(Platform.translate("tooltip.taiga.configured_trait"));
        for (TraitDefaults.Entry e : TraitDefaults.ENTRIES) {
            // Armor sections also list every armor_rules entry, because those shared values affect
            // them as well.
            if (e.key().startsWith(section + ".") || armor && e.key().startsWith("armor_rules.")) {
                double value = TraitTuning.d(e.key());
                // Decimals are printed to four places, then trailing zeros and a bare point are
                // stripped: 0.2500 shows as 0.25 and 2.0000 as 2.
                String text = e.integer() ? Integer.toString((int) value)
                        : String.format(Locale.ROOT, "%.4f", value).replaceAll("0+$", "").replaceAll("\\.$", "");
                lines.add(Platform.translate("config.taiga." + e.key(), text));
            }
        }
        return lines;
    }
}
