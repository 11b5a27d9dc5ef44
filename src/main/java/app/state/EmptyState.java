/*
 * Node state that carries only an active flag and has no list; toString shows "Active" or "New".
 */
package app.state;

final class EmptyState implements NodeState {
    private final boolean _isActive;

    public EmptyState(boolean isActive) {
        this._isActive = isActive;
    }

    @Override
    public boolean isActive() {
        return this._isActive;
    }

    @Override
    public ActiveState getList() {
        return null;
    }

    @Override
    public String toString() {
        return "Empty{" + (isActive() ? "Active" : "New") + '}';
    }
}
