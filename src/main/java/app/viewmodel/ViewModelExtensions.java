/*
 * Flags a Definition as a view model by setting its "isViewModel" property to true, after a check
 * on the receiver argument.
 */
package app.viewmodel;

import definitions.Definition;

import internal.Intrinsics;

public final class ViewModelExtensions {
    
    /**
     * Marks the definition as a view model.
     */
    public static final void markViewModel(Definition<?> $this$setIsViewModel) {
        Intrinsics.g($this$setIsViewModel, "$this$setIsViewModel");
        $this$setIsViewModel.getProperties().set("isViewModel", Boolean.valueOf(true));
    }
}
