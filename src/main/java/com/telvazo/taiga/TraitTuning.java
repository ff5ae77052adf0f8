/*
 * Holds trait tuning values as an immutable snapshot of key-to-number pairs plus a SHA-256
 * fingerprint, swapped in through a volatile field. The defaults come from TraitDefaults and fix
 * the set of keys. apply validates a partial override map against that set and each entry's
 * bounds, then installs a new snapshot; reset restores the defaults; d, f and i read the current
 * snapshot and throw on unknown keys.
 */
package com.telvazo.taiga;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TraitTuning {

    private static final Map<String, Double> DEFAULTS = defaults();
    private static final Snapshot DEFAULT_SNAPSHOT = snapshot(DEFAULTS);
    private static volatile Snapshot current = DEFAULT_SNAPSHOT;

    private TraitTuning() {
    }

    private static Map<String, Double> defaults() {
        Map<String, Double> defaults = new LinkedHashMap<>();
        for (TraitDefaults.Entry entry : TraitDefaults.ENTRIES) {
            // A duplicate default key throws during class initialisation, before any lookup can
            // happen.
            if (defaults.put(entry.key(), entry.value()) != null) {
                throw new IllegalStateException("Duplicate trait key: " + entry.key());
            }
        }
        return Map.copyOf(defaults);
    }

    public static double d(String key) {
        Double value = current.values().get(key);
        if (value == null) {
            throw new IllegalArgumentException("Unknown trait setting: " + key);
        }
        return value;
    }

    public static float f(String key) {
        return (float) d(key);
    }

    public static int i(String key) {
        // The cast truncates toward zero, e.g. 2.7 gives 2. apply requires integer entries to be
        // whole numbers, so integer settings lose nothing.
        return (int) d(key);
    }

    /**
     * Returns true if any key starting with namespace plus a dot differs from its default in the
     * current snapshot.
     */
    public static boolean custom(String namespace) {
        Map<String, Double> values = current.values();
        for (String key : DEFAULTS.keySet()) {
            if (key.startsWith(namespace + ".") && !DEFAULTS.get(key).equals(values.get(key))) {
                return true;
            }
        }
        return false;
    }

    public static String fingerprint() {
        return current.fingerprint();
    }

    private static Snapshot snapshot(Map<String, Double> values) {
        StringBuilder text = new StringBuilder();
        // Hashes in TraitDefaults order rather than in map order, which Map.copyOf leaves
        // unspecified, so equal values always give the same fingerprint.
        for (TraitDefaults.Entry entry : TraitDefaults.ENTRIES) {
            text.append(entry.key()).append('=').append(values.get(entry.key())).append('\n');
        }
        try {
            return new Snapshot(Map.copyOf(values), HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                    .digest(text.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException exception) {
            throw new IllegalStateException(exception);
        }
    }

    public static void reset() {
        current = DEFAULT_SNAPSHOT;
    }

    public static void apply(Map<String, ? extends Number> values) {
        Map<String, Double> next = new LinkedHashMap<>(DEFAULTS);
        // Every key is checked before any value. Any failure throws before current is replaced, so
        // a bad map leaves the previous snapshot in place.
        for (String key : values.keySet()) {
            if (!DEFAULTS.containsKey(key)) {
                throw new IllegalArgumentException("Unknown trait setting: " + key);
            }
        }
        for (TraitDefaults.Entry entry : TraitDefaults.ENTRIES) {
            Number supplied = values.get(entry.key());
            if (supplied != null) {
                double value = supplied.doubleValue();
                // Bounds are inclusive, and integer entries must equal their rounded value, e.g.
                // 3.0 passes and 3.5 fails.
                if (!Double.isFinite(value) || value < entry.minimum() || value > entry.maximum()
                        || entry.integer() && value != Math.rint(value)) {
                    throw new IllegalArgumentException("Invalid trait value: " + entry.key());
                }
                next.put(entry.key(), value);
            }
        }
        current = snapshot(next);
    }

    private record Snapshot(Map<String, Double> values, String fingerprint) {
    }
}
