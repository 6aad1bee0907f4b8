/*
 * Lets callers look up form items by related key or by list position.
 */
package lib.ys.form;

public interface FormItemProvider {
    <T extends FormItem> T getItemByKey(Object key);

    <T extends FormItem> T getItem(int position);
}
