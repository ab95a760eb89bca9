// Stand-in for Forge's EventBus implementation: listeners by event type and priority, cancellation as Forge does it.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}
    private List<Listener> listeners = List.of();

    public void clear() { listeners = List.of(); }

    private void add(Listener listener) {
        List<Listener> all = new ArrayList<>(listeners);
        all.add(listener);
        all.sort(Comparator.comparing(Listener::priority));
        listeners = all;
    }

    /**
     * Takes only a class and subscribes only its static methods; Forge's register also takes an
     * instance and subscribes its non-static methods.
     */
    public void register(Class<?> owner) {
        for (Method method : owner.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || !Modifier.isStatic(method.getModifiers())) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            add(new Listener(params[0], subscribe.priority(), subscribe.receiveCanceled(), event -> {
                try { method.invoke(null, event); }
                catch (IllegalAccessException e) { throw new IllegalStateException(e); }
                catch (InvocationTargetException e) {
                    if (e.getCause() instanceof Error error) throw error;
                    throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                }
            }));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArguments(Consumer.class, consumer.getClass())[0];
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot find the event type of listener " + consumer);
        add(new Listener(type, EventPriority.NORMAL, false, (Consumer<Event>) consumer));
    }

    public boolean post(Event event) {
        for (Listener listener : listeners)
            if (listener.type.isInstance(event) && (!event.isCanceled() || listener.receiveCanceled)) listener.call.accept(event);
        return event.isCanceled();
    }
}
