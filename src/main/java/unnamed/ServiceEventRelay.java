/*
 * Forwards listener callbacks to the owning AccountService's package-private onEvent.
 */
package unnamed;

class ServiceEventRelay implements ServiceEventListener {
    final AccountService owner;

    ServiceEventRelay(AccountService service) {
        this.owner = service;
    }

    @Override
    public void onServiceEvent(int eventType, String eventData) {
        this.owner.onEvent(eventType, eventData);
    }
}
