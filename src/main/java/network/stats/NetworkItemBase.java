/*
 * Abstract subclass of BaseActivity that adds no members of its own.
 */
package network.stats;

import app.junk.scan.BaseActivity;

public abstract class NetworkItemBase extends BaseActivity {
}
