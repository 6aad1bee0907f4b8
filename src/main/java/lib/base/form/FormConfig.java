/*
 * Declares the field keys that a form configuration record is read and written by, binding
 * EnumModel to the FieldKey enum.
 */
package lib.base.form;

import lib.ys.model.EnumModel;

public class FormConfig extends EnumModel<FormConfig.FieldKey> {
    
    public enum FieldKey {
        id, view_type, title, placeholder, key, text, value, tips, data, is_check, channel, img_url,
        img_width, img_height, show_type, order_id, status,
        list(true), option(true),
        ;
        /**
         * This is true only for list and option, which are set through the one-argument
         * constructor; every other key gets false through the no-argument constructor.
         */
        private boolean multiple;
        
        FieldKey() {
            this(false);
        }
        
        FieldKey(boolean multiple) {
            this.multiple = multiple;
        }
        
        public boolean isMultiple() {
            return multiple;
        }
    }
}
