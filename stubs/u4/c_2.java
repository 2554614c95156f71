package u4;

/** Stand-in for the component factory: builds a component's value from the container. */
public interface c_2 {
    Object g(j3.EventBuilderOrContainer container);
}
