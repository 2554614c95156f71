package components;

/** Stand-in for the component factory: builds a component's value from the container. */
public interface ComponentFactory {
    Object create(eventstore.EventBuilderOrContainer container);
}
