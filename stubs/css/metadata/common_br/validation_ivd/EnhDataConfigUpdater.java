// Stand-in for the data configuration tabs and the Dynamic Adjacency Grid table, a part of the
// configuration application that would outgrow this plug-in: it only logs.
package css.metadata.common_br.validation_ivd;

import css.core.util.CssLogger;

public class EnhDataConfigUpdater {
    private static final CssLogger LOG = CssLogger.getCssLogger(EnhDataConfigUpdater.class);

    public void updateDagTable() {
        LOG.enter("updateDagTable");
        LOG.exit("updateDagTable");
    }

    public void initializeDataConfigurationTabs() {
        LOG.enter("initializeDataConfigurationTabs");
        LOG.exit("initializeDataConfigurationTabs");
    }
}
