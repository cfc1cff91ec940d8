package service;

/**
 * A host that service bindings are made for.
 */
public class ServiceHost {
}
