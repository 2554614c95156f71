package components;

/** Stand-in for the component factory: builds a component's value from the container. */
public interface ComponentFactory {
    Object create(j3.EventBuilderOrContainer container);
}
