/*
 * Forwards each a() callback to owner.A(), keeping no state of its own.
 */
package unnamed;

class AutoRefreshAdapter implements bx {
    final bv owner;

    AutoRefreshAdapter(bv owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.A();
    }
}
