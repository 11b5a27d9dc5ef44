package terms.presenter

import pl.lorletix.y24.mobi.android.network.models.Statement

/** One statement on the terms screen and whether the user has ticked it. */
class StatementItem(val statement: Statement, var accepted: Boolean)
