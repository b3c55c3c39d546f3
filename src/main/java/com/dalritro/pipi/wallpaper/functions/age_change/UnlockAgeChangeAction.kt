/*
 * Function object that marks one entry as unlocked. It then passes that entry's list position to
 * AgeChangeExecAct.unlockItem.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

class UnlockAgeChangeAction(
    private val ageChangeBean: AgeChangeBean,
    private val act: AgeChangeExecAct,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        unlock()
    }
    fun unlock() {
        // The flag is set first, so unlockItem already sees the bean as unlocked.
        ageChangeBean.isUnlock = true
        AgeChangeExecAct.unlockItem(act, position)
    }
}
