/*
 * Binder endpoint that keeps the service it was created with; its transaction handling comes from
 * GuardDelegateStub.
 */
package unnamed;

import com.qihoo360.mobilesafe.service.GuardDelegateService;

public class GuardDelegateBinder
        extends GuardDelegateStub {

    final GuardDelegateService service;

    public GuardDelegateBinder(GuardDelegateService service) {
        this.service = service;
    }
}
