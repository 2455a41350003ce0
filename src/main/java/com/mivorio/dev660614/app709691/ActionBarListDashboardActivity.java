/*
 * Abstract base that adds AdapterView item-click handling to DashboardActivity for list screens.
 */
package com.mivorio.dev660614.app709691;

import android.widget.AdapterView;

abstract public class ActionBarListDashboardActivity extends DashboardActivity implements AdapterView.OnItemClickListener {
}
