// Stand-in for Forge's FluidType: a fluid's physical properties, sounds and client extensions.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundAction;

public class FluidType {
  private final int temperature;
  private final int lightLevel;
  private Object renderProperties;

  /**
   * Only temperature and light level reach the type; density, viscosity and sounds stay in
   * Properties, unlike Forge, which keeps and exposes them.
   */
  public FluidType(Properties properties) {
    temperature = properties.temperature;
    lightLevel = properties.lightLevel;
    initializeClient(extensions -> renderProperties = extensions);
  }

  public int getTemperature() { return temperature; }

  public int getLightLevel() { return lightLevel; }

  public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
  }

  public Object getRenderPropertiesInternal() { return renderProperties; }

  public static final class Properties {
    private int density = 1000;
    private int viscosity = 1000;
    private int temperature = 300;
    private int lightLevel;
    private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

    public static Properties create() { return new Properties(); }

    public Properties density(int value) { density = value; return this; }

    public Properties viscosity(int value) { viscosity = value; return this; }

    public Properties temperature(int value) { temperature = value; return this; }

    public Properties lightLevel(int value) { lightLevel = value; return this; }

    public Properties sound(SoundAction action, SoundEvent sound) { sounds.put(action, sound); return this; }
  }
}
