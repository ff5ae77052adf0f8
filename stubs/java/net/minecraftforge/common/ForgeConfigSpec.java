// Stand-in for Forge's ForgeConfigSpec: typed, commented, ranged values backed by a night-config file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;

public class ForgeConfigSpec {
  private final List<ValueSpec> values;
  private CommentedConfig config;

  private ForgeConfigSpec(List<ValueSpec> values) { this.values = values; }

  /** Fills in missing or invalid values as Forge does (defaults, or the nearest bound) and sets the comments; true if anything changed. */
  public boolean correct(CommentedConfig data) {
    // Keys in the data with no matching value stay in place here, whereas Forge's correct removes
    // them.
    var changed = false;
    for (var value : values) {
      Object raw = data.get(value.path);
      if (!value.test(raw)) {
        data.set(value.path, value.correct(raw));
        changed = true;
      }
      data.setComment(value.path, value.comment());
    }
    return changed;
  }

  /**
   * The data is stored as given, while Forge's acceptConfig first corrects and saves data that
   * fails its checks.
   */
  public void acceptConfig(CommentedConfig data) { config = data; }

  private record ValueSpec(List<String> path, Object defaultValue, String[] lines, Class<?> type, Comparable<Object> min, Comparable<Object> max) {
    boolean test(Object raw) {
      return type.isInstance(raw) && (min == null || min.compareTo(raw) <= 0 && max.compareTo(raw) >= 0);
    }

    Object correct(Object raw) {
      if (!type.isInstance(raw) || min == null) return defaultValue;
      return min.compareTo(raw) > 0 ? min : max;
    }

    String comment() {
      var text = new ArrayList<>(Arrays.asList(lines));
      if (min != null) text.add("Range: " + min + " ~ " + max);
      return " " + String.join("\n ", text);
    }
  }

  public static class Builder {
    private final List<ValueSpec> values = new ArrayList<>();
    private String[] comment = new String[0];

    public Builder comment(String... comment) {
      this.comment = comment;
      return this;
    }

    @SuppressWarnings("unchecked")
    private ValueSpec add(String path, Object defaultValue, Comparable<?> min, Comparable<?> max) {
      var spec = new ValueSpec(List.of(path.split("\\.")), defaultValue, comment, defaultValue.getClass(),
          (Comparable<Object>) min, (Comparable<Object>) max);
      values.add(spec);
      comment = new String[0];
      return spec;
    }

    public BooleanValue define(String path, boolean defaultValue) {
      return track(new BooleanValue(add(path, defaultValue, null, null)));
    }

    public IntValue defineInRange(String path, int defaultValue, int min, int max) {
      return track(new IntValue(add(path, defaultValue, min, max)));
    }

    public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
      return track(new DoubleValue(add(path, defaultValue, min, max)));
    }

    public ForgeConfigSpec build() {
      var spec = new ForgeConfigSpec(List.copyOf(values));
      pending.forEach(value -> value.spec = spec);
      pending.clear();
      return spec;
    }

    private final List<ConfigValue<?>> pending = new ArrayList<>();

    private <V extends ConfigValue<?>> V track(V value) {
      pending.add(value);
      return value;
    }
  }

  public static class ConfigValue<T> {
    private final ValueSpec value;
    private ForgeConfigSpec spec;

    ConfigValue(ValueSpec value) { this.value = value; }

    /** The loaded value, or the default while the config is not loaded. */
    @SuppressWarnings("unchecked")
    public T get() {
      // Before the spec is built or the config is loaded, this stub returns the default. Forge
      // instead rejects a get before the spec is built and, outside production, before the config
      // is loaded.
      return (T) (spec == null || spec.config == null ? value.defaultValue : spec.config.get(value.path));
    }
  }

  public static class BooleanValue extends ConfigValue<Boolean> {
    BooleanValue(ValueSpec value) { super(value); }
  }

  public static class IntValue extends ConfigValue<Integer> {
    IntValue(ValueSpec value) { super(value); }
  }

  public static class DoubleValue extends ConfigValue<Double> {
    DoubleValue(ValueSpec value) { super(value); }
  }
}
