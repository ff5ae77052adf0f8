// Stand-in for Forge's event bus (EventBus 6): per priority, an event's own listeners run first, then its superclasses'.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

/**
 * A concrete class here, while Forge's IEventBus is an interface.
 */
public class IEventBus {
  private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call) {}

  private final List<Listener> listeners = new ArrayList<>();

  public <T extends Event> void addListener(Consumer<T> consumer) {
    addListener(EventPriority.NORMAL, consumer);
  }

  @SuppressWarnings("unchecked")
  public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
    var type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
    if (type == TypeResolver.Unknown.class) throw new IllegalStateException("Failed to resolve consumer event type: " + consumer);
    addListener(priority, false, (Class<T>) type, consumer);
  }

  @SuppressWarnings("unchecked")
  public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
    listeners.add(new Listener(priority, receiveCanceled, type, event -> consumer.accept((T) event)));
  }

  /** Registers the @SubscribeEvent methods of an object, or the static ones of a Class. */
  public void register(Object target) {
    var isClass = target instanceof Class<?>;
    var type = isClass ? (Class<?>) target : target.getClass();
    for (Method method : type.getMethods()) {
      var subscribe = method.getAnnotation(SubscribeEvent.class);
      if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
      // Only the first parameter is read and the parameter count is unchecked, unlike Forge, which
      // rejects a subscriber method without exactly one parameter.
      var eventType = method.getParameterTypes()[0].asSubclass(Event.class);
      addListener(subscribe.priority(), subscribe.receiveCanceled(), eventType, event -> {
        try {
          method.invoke(isClass ? null : target, event);
        } catch (ReflectiveOperationException e) {
          throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
      });
    }
  }

  /** Returns true when the event was canceled. */
  public boolean post(Event event) {
    List<Listener> snapshot;
    synchronized (this) { snapshot = List.copyOf(listeners); }
    for (var priority : EventPriority.values())
      for (Class<?> type = event.getClass(); type != null && Event.class.isAssignableFrom(type); type = type.getSuperclass())
        for (var listener : snapshot)
          if (listener.priority == priority && listener.type == type && (!event.isCanceled() || listener.receiveCanceled))
            listener.call.accept(event);
    return event.isCanceled();
  }
}
