/*
 * Abstract base for list screens: a MivorioActivity that also handles AdapterView item clicks.
 */
package com.mivorio.dev660614.app709691;

import android.widget.AdapterView;

abstract public class ActionBarListActivity extends MivorioActivity implements AdapterView.OnItemClickListener {
}
