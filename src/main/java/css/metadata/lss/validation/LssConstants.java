package css.metadata.lss.validation;

/**
 * Constants of the LSS validation plug-ins.
 */
public interface LssConstants {
    /** RMC configuration value selected by the UHF/VHF enum list. */
    String RMC_CONFIG_ENUM_VALUE_UHF_VHF = "1";
}
