package io.sdk.core.common.data.signal;

import android.telephony.CellSignalStrength;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import java.util.List;

/*
 * Signal of one radio technology.
 *
 */
public final class SignalStrategy {
    private final String name;
    private final int type;
    private final Class<? extends CellSignalStrength> cellType;
    private boolean inService;
    private Integer dbm;
    private Integer priority;

    public SignalStrategy(final String name, final int type, final Class<? extends CellSignalStrength> cellType) {
        this.name = name;
        this.type = type;
        this.cellType = cellType;
    }

    public void applyServiceState(final ServiceState serviceState, final String value) {
        inService = serviceState != null && serviceState.getState() == ServiceState.STATE_IN_SERVICE;
    }

    /**
     * Takes the dBm and the level of the first cell of this technology; null for both when out of
     * service or when there is no such cell.
     */
    public void applySignalStrength(final SignalStrength signalStrength) {
        dbm = null;
        priority = null;
        if (inService && signalStrength != null) {
            final List<? extends CellSignalStrength> cells = signalStrength.getCellSignalStrengths(cellType);
            if (!cells.isEmpty()) {
                dbm = cells.get(0).getDbm();
                priority = cells.get(0).getLevel();
            }
        }
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Integer getDbm() {
        return dbm;
    }

    public Integer getPriority() {
        return priority;
    }
}
