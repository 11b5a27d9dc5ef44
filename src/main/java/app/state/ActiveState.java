/*
 * Node state that always reports active and serves as its own list.
 */
package app.state;

public final class ActiveState extends kotlinx.coroutines.internal.j_2 implements NodeState {
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public ActiveState getList() {
        return this;
    }

    public String toString() {
        return super.toString();
    }
}
