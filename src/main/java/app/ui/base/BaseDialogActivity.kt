package app.ui.base

/**
 * A BaseActivity that the manifest shows with a dialog theme.
 */
abstract class BaseDialogActivity(layoutId: Int) : BaseActivity(layoutId)
