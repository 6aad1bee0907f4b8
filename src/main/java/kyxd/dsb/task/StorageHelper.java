/*
 * Empty subclass that makes the AppUtils members available under this class's name.
 */
package kyxd.dsb.task;

import lib.ys.util.AppUtils;

public class StorageHelper extends AppUtils {

}
