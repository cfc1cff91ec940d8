/*
 * Pairs a service host with the flag array for one pending binding.
 */
package service;

/**
 * One pending binding of a host, with its flags.
 */
public final class ServiceBindingTask {

    public final ServiceHost host;
    public final int[] flags;

    public ServiceBindingTask(ServiceHost host, int[] flags) {
        this.host = host;
        this.flags = flags;
    }
}
