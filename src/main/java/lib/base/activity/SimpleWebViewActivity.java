/*
 * Concrete TitleActivity that adds nothing of its own, so it can be launched as it is.
 */
package lib.base.activity;

import lib.base.activity.base.TitleActivity;

public class SimpleWebViewActivity extends TitleActivity {
}
