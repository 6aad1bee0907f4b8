/*
 * Abstract DialogActivityEx subclass with no members of its own, used as a shared base for dialog
 * activities.
 */
package lib.base.activity.base;

import lib.ys.ex.activity.DialogActivityEx;

public abstract class BaseDialog extends DialogActivityEx {
}
