/*
 * Holds multi-window and picture-in-picture flags, plus an optional package name.
 */
package appcontrol

data class MultiWindowOrPipDTO(
    var isMultiWindow: Boolean,
    var isPip: Boolean,
    var hostAppIsInMultiWindow: Boolean,
    var pipIsHostApp: Boolean,
    var entertainmentPackageName: String?
)
