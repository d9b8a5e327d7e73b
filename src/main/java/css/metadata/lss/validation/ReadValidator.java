/*
 * Brings the channel, configuration and site windows in line with values just read from a device.
 * validate waits for the three windows and runs NAC validation. Then, in one try block, it adjusts
 * the Rx frequency and auto-calculate fields, sets the RTTE mode list, refires the power supply
 * dependencies, computes the colour code from the NAC and toggles the Ethernet fields. It also
 * updates the 9600 trunking limits unless the operation is open, fixes the RMC fields and
 * refreshes the data configuration tabs. Exceptions are only logged, and validate always returns
 * true.
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation.BrUtils;
import css.metadata.common_br.validation.BrValidateNACOnRead;
import css.metadata.common_br.validation_ivd.ComputeColorCode;
import css.metadata.common_br.validation_ivd.EnhDataConfigUpdater;
import css.metadata.common_br.validation_ivd.IvdConstants;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;

/** LSS Read Devices validation/fixing class.
  */
public class ReadValidator implements ObjectValidatorIfc {
    
    private static final CssLogger LOG = CssLogger.getCssLogger(ReadValidator.class);
    
    /**
     * Shared instance whose band tests drive the auto-calculate, RTTE and RMC decisions; it is
     * also passed to BrUtils for the 9600 trunking update.
     */
    private static IvdConstants m_ivdConstants = new IvdConstants();
    
  /** Called after the device has been read; brings the dependent fields in line with the read values.
   * @param objects operation arguments; the first element names the operation
   */  
    public boolean validate(Object[] objects) {
        LOG.enter("validate", objects);
        
        /* Wait for the window/fields to be ready and available */
        CSSUtilities.waitForWindowReady("br_channel");
        CSSUtilities.waitForWindowReady("br_configuration");
        CSSUtilities.waitForWindowReady("lss_site");
        /* First call validateNAC() to do NAC validation */
        validateNAC(objects);

        // Every step after NAC validation shares this try block. An exception skips the remaining
        // steps and is only logged as a warning.
        try {

            XField nacField = CSSUtilities.getField("lss_site", "brNAC");
            XField colorCodeField = CSSUtilities.getField("lss_site", "lssColorCode");
            XField txFreqField = CSSUtilities.getField("br_channel", "brTxFreq");
            XField rxFreqField = CSSUtilities.getField("br_channel", "br_channel_rx_freq_fld");
            XField autoCalFreqField = CSSUtilities.getField("br_channel", "br_autocalculate_freq_fld");
            XField stcCtrlBrdIntrfcField = CSSUtilities.getField("br_configuration", "lss_cs_infrastructure_interface");
            XField stcCtrlBrdEthTypeReqField = CSSUtilities.getField("br_configuration", "brStnCtrlBrdEthTypeReq");
            XField nullModemClkField = CSSUtilities.getField("br_configuration", "lss_cs_v24_tx_clock");
            int freq = ValidationUtilities.frequencyToInt(txFreqField.get_current_value());

            // A value of 1 disables Rx entry. A Tx frequency in the 800, 700 or 900 Tx range
            // enables the auto-calculate field; otherwise the field keeps its state.
            if (autoCalFreqField != null)
            {
	    		int autoCalFreqValue= Integer.parseInt(autoCalFreqField.get_current_value()); //This integer is a index to the list
	    				
                if(autoCalFreqValue == 1) //Autocalculation of RX is turned on and hence RX must be disabled
		    	{
		    		CSSUtilities.disableField(rxFreqField);
		    	}
	            if (m_ivdConstants.isFreqIn800TxRange(freq) ||
	                    m_ivdConstants.isFreqIn700TxRange(freq) ||
	                    m_ivdConstants.isFreqIn900TxRange(freq))
	            {
	                CSSUtilities.enableField(autoCalFreqField);
	            }
	            
            }
            //Handling new RTTE Mode field
            updateRtteMode(rxFreqField);
            
            // Refire the power supply dependencies so the fields on the Config tab get enabled / disabled
            // according to the configuration of the device.
            CSSUtilities.waitForWindowReady("br_configuration");            
            CSSUtilities.refireDependencies("br_configuration", "brPwrSupplyTypeAct");
            CSSUtilities.refireDependencies("br_configuration", "brPwrSupplyTypeReq");

            String nacSavedVal = nacField.get_saved_value();
            // The colour code comes from the NAC's saved value rather than its current value.
            String colorCodeComputedVal = ComputeColorCode.computeForRead(nacSavedVal);
            CSSUtilities.setFieldValue(colorCodeField, colorCodeComputedVal);

            // Activate ethernet type field only if user selected Ethernet for Infrastructure Interface.
            String stcCtrlBrdIntrfcVal = stcCtrlBrdIntrfcField.get_current_value();
            // Value "2" selects Ethernet; any other value leaves both fields as they were.
            if (stcCtrlBrdIntrfcVal.equals("2")) {
                /* User selected Ethernet; enable Eth Type request and disable Clock */
                CSSUtilities.enableField(stcCtrlBrdEthTypeReqField);
                CSSUtilities.disableField(nullModemClkField);
            }
            //Update the minimum and maximum frequency for 9600 trunking field
            if (false == "open".equals(objects[0]))
            {
            	// Skipped only when the operation name equals "open".
            	BrUtils.updateMinMaxFrequenciesForDisplay9600Trunking(m_ivdConstants);    
            }
            // Validate and fix the read values for RMC Fields based on the condition.
            updateRMCFields();

            // update Dynamic Adjacency Grid table to reflect the Read Device change
            EnhDataConfigUpdater dataConfigUpdater = new EnhDataConfigUpdater();
            // The adjacency table is rebuilt only for a configuration read from the device,
            // matched case-insensitively; the data configuration tabs are initialized for every
            // operation.
            if ("read configuration from device".equalsIgnoreCase(objects[0].toString()))
            {
                dataConfigUpdater.updateDagTable();
            }
            // Populate Data configuration tab fields with appropriate values
            dataConfigUpdater.initializeDataConfigurationTabs();
            
        } catch (Exception e) {
            LOG.warn("Unexpected excpetion while waiting for validataion to be completed", e);
        }
        LOG.exit("validate", Boolean.TRUE);
        return true;
    }
    
    /**
     * This routine checks whether the Base Radio is RTTE Capable and whether it is operating in 
     * the frequency band in which RTTE operation is supported.
     */
    private void updateRtteMode(XField freqField)
    {
        // Called with the Rx frequency field. RTTE mode is offered on list "1", keeping its
        // current value, only when the device reports capability "1" and that frequency is in VHF
        // or UHF. Otherwise list "2" is set with value 2 and the field is disabled.
        XField rtteCapableField = CSSUtilities.getField("br_configuration", "brRTTECapable");
        XField platXcvrRtteModeField = CSSUtilities.getField("br_configuration", "brPlatXcvrRtteMode");
        String rttecapable = rtteCapableField.get_current_value();
        String rtteOffEnumList = "2";
        String rtteOnEnumList = "1";
        
        boolean bRtteCapable = "1".equals(rttecapable);
        int effectiveMode = 0;
        
        int freqInHz = ValidationUtilities.frequencyToInt(freqField.get_current_value());
        if (bRtteCapable && isRxFrequencyUhfOrVhf(freqInHz))
        {
            effectiveMode = 1;
        }
        if (1 == effectiveMode)
        {
            CSSUtilities.setEnumList(platXcvrRtteModeField, rtteOnEnumList, platXcvrRtteModeField.get_current_value());
            CSSUtilities.enableField(platXcvrRtteModeField);
        }
        else
        {
            CSSUtilities.setEnumList(platXcvrRtteModeField, rtteOffEnumList, Integer.toString(2));
            CSSUtilities.disableField(platXcvrRtteModeField);
        }
    }
    
    /**
     * Sorts out whether Rx frequency is in VHF or UHF band, because BR allows RTTE operation in these bands.
     */
    private boolean isRxFrequencyUhfOrVhf(int rxFreqHz)
    {
        boolean result = false;
        boolean bFreqInVhfRange = m_ivdConstants.isFreqInVHFRange(rxFreqHz);
        boolean bFreqInUhfRange = m_ivdConstants.isFreqInUHFRange(rxFreqHz);
        if (bFreqInVhfRange || bFreqInUhfRange)
        {
            result = true;
        }
        return result;
    }
    
    private void updateRMCFields()
    {
        LOG.enter("updateRMCFields");
        
        try
        {
            // Every saved value is read before any setEnumList or setFieldValue call, so the
            // restore steps below compare against saved values that the list switches cannot have
            // altered.
            XField rmcConfigField = CSSUtilities.getField("br_configuration", "brRMCConfigSetting");        
            String lssRmcConfig = rmcConfigField.get_saved_value();
            int rmcConfig = Integer.parseInt(lssRmcConfig);
            
            XField siteConfigRmcConfigField = CSSUtilities.getField("br_configuration", "brSiteRMCConfigSetting");
            String siteRmcConfig = siteConfigRmcConfigField.get_saved_value();
    
            XField siteRmcAttenuationField = CSSUtilities.getField("br_configuration", "site_rmc_attenuation");
            String lssSiteRmcAttenuation = CSSUtilities.getField("br_configuration", "brSiteRMCAttenuation").get_saved_value();

            // Looks up the same RMC config field a second time; its saved value is written back
            // further down if the current value differs.
            XField updatedRmcConfigField = CSSUtilities.getField("br_configuration", "brRMCConfigSetting");
            String updatedRmcConfig = updatedRmcConfigField.get_saved_value();
        
            XField cabinetRmcAttenuationField = CSSUtilities.getField("br_configuration", "cabinet_rmc_attenuation");
            String lssCabinetRmcAttenuation = CSSUtilities.getField("br_configuration", "brCabinetRMCAttenuation").get_saved_value();
            
            XField systemGainField = CSSUtilities.getField("br_configuration", "system_gain");
            String lssRmcGain = CSSUtilities.getField("br_configuration", "brRMCGain").get_saved_value();
            int lssRmcGainInt = Integer.parseInt(lssRmcGain);
            
            XField xcvrElecAttenField = CSSUtilities.getField("br_configuration", "brXcvrElecAtten");
            String xcvrElecAtten = xcvrElecAttenField.get_saved_value();
            
            /* Get the current Rx frequency from transceiver */
            String lssRxFreq = CSSUtilities.getField("br_channel", "br_channel_rx_freq_fld").get_saved_value();
            int rxFreq = ValidationUtilities.frequencyToInt(lssRxFreq);
            /* Get the transceiver type currently configured */
            String curTransceiverType = Integer.toString(rmcConfigField.get_enum_list_id());
            String newRmcConfig;
            // When the frequency is outside UHF and VHF, or list 1 is already in use, the band
            // decides. A 700 Rx frequency switches to list 3 unless that list is in use, a 900 Rx
            // frequency switches to list 2, and anything else keeps the current value. A UHF or
            // VHF frequency on any other list switches to list 1.
            if ((!m_ivdConstants.isFreqInUHFRange(rxFreq)) && (!m_ivdConstants.isFreqInVHFRange(rxFreq))
                    || (curTransceiverType.equals("1")))
            {
                if ((m_ivdConstants.isFreqIn700RxRange(rxFreq)) && (!curTransceiverType.equals("3")))
                {
                    CSSUtilities.setEnumList(rmcConfigField, "3", lssRmcConfig);
                    newRmcConfig = Integer.toString(1);
                }
                else if (m_ivdConstants.isFreqIn900RxRange(rxFreq))
                {
                    CSSUtilities.setEnumList(rmcConfigField, "2", lssRmcConfig);
                    newRmcConfig = Integer.toString(3);
                }
                else
                {
                    /* Keep the current RMC config value */
                    newRmcConfig = rmcConfigField.get_current_value();
                }
            }
            else
            {
                /* UHF/VHF Rx frequency: switch to the UHF/VHF enum list */
                CSSUtilities.setEnumList(rmcConfigField, "1", lssRmcConfig);
                newRmcConfig = LssConstants.RMC_CONFIG_ENUM_VALUE_UHF_VHF;
            }
            /* Restore the saved RMC config value if switching the enum list changed it */
            if (!newRmcConfig.equals(lssRmcConfig)) {
                CSSUtilities.setFieldValue(rmcConfigField, lssRmcConfig);
            }         
            // Site RMC config is editable only for RMC config 5, or for config 3 with an Rx
            // frequency outside VHF and outside the UHF Rx R1 range.
            if (((rmcConfig == 3) && (!m_ivdConstants.isFreqInVHFRange(rxFreq))
                && (!m_ivdConstants.isFreqInUHFRxR1Range(rxFreq))) || 
                (rmcConfig == 5))
            {
                CSSUtilities.enableField(siteConfigRmcConfigField);
            }
            else // otherwise disable 
            {
                CSSUtilities.disableField(siteConfigRmcConfigField);
            }
        
            String newSiteRmcConfig = siteConfigRmcConfigField.get_current_value();
            // The saved site value is put back if the field now shows something else.
            if (!newSiteRmcConfig.equals(siteRmcConfig))
            {
                CSSUtilities.setFieldValue(siteConfigRmcConfigField, siteRmcConfig);
            }
        
            // Site attenuation uses the same config 3 band condition and also needs the saved site
            // RMC config to be "1".
            if (((rmcConfig == 3) && (!m_ivdConstants.isFreqInVHFRange(rxFreq))
                && (!m_ivdConstants.isFreqInUHFRxR1Range(rxFreq))) && (siteRmcConfig.equals("1")))
            {
                CSSUtilities.enableField(siteRmcAttenuationField);
            }
            else
            {
                CSSUtilities.disableField(siteRmcAttenuationField);
            }
            String newSiteRmcAttenuation = siteRmcAttenuationField.get_current_value();
            // A saved attenuation of 32 is shown as "Not Applicable"; any other saved value is
            // restored if the field differs.
            if (lssSiteRmcAttenuation.equals("32"))
            {
                CSSUtilities.setFieldValue(siteRmcAttenuationField, "Not Applicable");
            }
            else if (!newSiteRmcAttenuation.equals(lssSiteRmcAttenuation))
            {
                CSSUtilities.setFieldValue(siteRmcAttenuationField, lssSiteRmcAttenuation);
            }
        
            if (!updatedRmcConfigField.get_current_value().equals(updatedRmcConfig))
            {
                CSSUtilities.setFieldValue(updatedRmcConfigField, updatedRmcConfig);
            }
        
            if (((rmcConfig == 3) && (!m_ivdConstants.isFreqInVHFRange(rxFreq))
                && (!m_ivdConstants.isFreqInUHFRxR1Range(rxFreq))))
            {
                CSSUtilities.enableField(cabinetRmcAttenuationField);
            }
            else // otherwise disable 
            {
                CSSUtilities.disableField(cabinetRmcAttenuationField);
            }
                            
            String newCabinetRmcAttenuation = cabinetRmcAttenuationField.get_current_value();
            if (lssCabinetRmcAttenuation.equals("32"))
            {
                CSSUtilities.setFieldValue(cabinetRmcAttenuationField, "Not Applicable");
            }
            else if (!newCabinetRmcAttenuation.equals(lssCabinetRmcAttenuation))
            {
                CSSUtilities.setFieldValue(cabinetRmcAttenuationField, lssCabinetRmcAttenuation);
            }
            
            // System gain is editable for RMC config 1, for config 5 with site config "1", or for
            // config 3 inside VHF or the UHF Rx R1 range. For config 3, this is the reverse of the
            // cabinet attenuation condition.
            if ((rmcConfig == 1) ||
                    ((rmcConfig == 5) && (siteRmcConfig.equals("1"))) ||
                    ((rmcConfig == 3) && (m_ivdConstants.isFreqInVHFRange(rxFreq)
                        || m_ivdConstants.isFreqInUHFRxR1Range(rxFreq)))) 
            {
                CSSUtilities.enableField(systemGainField);
            }
            else
            {
                CSSUtilities.disableField(systemGainField);
            }
            /* lssRmcGain is converted for display in the pulldown values */
            if (lssRmcGainInt > 128)
            {
                // Saved gains above 128 are shown as negatives: 130 becomes -(130 - 128) = -2.
                // Values of 128 and below are shown unchanged.
                lssRmcGainInt = lssRmcGainInt - 128;
                lssRmcGainInt *= (-1);
                lssRmcGain = Integer.toString(lssRmcGainInt);
            }
        
            String newRmcGain = systemGainField.get_current_value();
            if (!newRmcGain.equals(lssRmcGain))
            {
                CSSUtilities.setFieldValue(systemGainField, lssRmcGain);
            }
        
            // The saved brXcvrElecAtten value is written back without comparing it to the current
            // value.
            CSSUtilities.setFieldValue(xcvrElecAttenField, xcvrElecAtten);
        }
        catch(Exception e)
        {
            // Any failure, such as a non-numeric saved RMC config or gain, skips the remaining RMC
            // steps and is only logged.
            LOG.warn("Unexpected exception caught while RMC validation", e);
        }
        LOG.exit("updateRMCFields");
    }
    
    /* 
     * This method simply invokes the NAC validation routine for a read.
     */
    public void validateNAC(Object[] objects)
    {
        LOG.enter("validateNAC", objects);
        // Runs before the try block in validate, so an exception thrown here is not caught there.
        BrValidateNACOnRead valNAC = new BrValidateNACOnRead();
        valNAC.validate(objects);
        LOG.exit("validateNAC");
    }
}
