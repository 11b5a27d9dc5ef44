/*
 * One-way flag: it starts false and markShown sets it true with no way to reset it.
 */
package app.ui;

public final class ShownFlag {
    private boolean shown;

    public final boolean getShown() {
        return this.shown;
    }

    public final void markShown() {
        this.shown = true;
    }
}
