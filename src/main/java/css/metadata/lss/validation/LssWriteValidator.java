/*
 * Checks the user's channel and configuration values before a write to the device. validate first
 * adjusts the Rx frequency and auto-calculate fields and copies the requested time reference into
 * its hidden actual field; for save or save as it stops there and succeeds. Otherwise it reads
 * hardware limits from the device over SNMP and fills the hidden min/max power fields. It then
 * checks power, RTTE mode, Tx and Rx frequency and power supply type, in that order, showing a
 * popup and returning false at the first failing group. The two private helpers serve the RTTE
 * band test and the reset of power fields when Tx service is off.
 */
package css.metadata.lss.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation.BrUtils;
import css.metadata.common_br.validation_ivd.IvdConstants;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmField;

public class LssWriteValidator implements ObjectValidatorIfc, CssConstants {
    private static final CssLogger LOG = CssLogger.getCssLogger(LssWriteValidator.class);
    
    /**
     * Shared instance whose Tx range tests decide when the auto-calculate field is enabled; it is
     * also passed to BrUtils when a frequency is out of range.
     */
    private static IvdConstants m_ivdConstants = new IvdConstants();
    
    /**
     * Validates input prior to attempting to write the user's data to the device.
     * Checks the requested values against the hardware limits read from the device.
     * 
     * @param args  operation arguments; the first element names the operation
     * @return <code>false</code> if there is a problem writing input, <code>true</code> otherwise
     */
    public boolean validate(Object[] args) {
    	LOG.enter("validate", new Object[]{args});
        
        // Hardware limits from the device. They start at 0, and every path that compares them
        // first assigns them inside the try block.
        int minHwPwrWatts = 0;  
        int maxHwPwrWatts = 0;  
        int hwRxMinFreqHz = 0;
        int hwRxMaxFreqHz = 0;
        int hwTxMinFreqHz = 0;
        int hwTxMaxFreqHz = 0;
        int tdmaMinHwPwrWatts = 0;  
        int tdmaMaxHwPwrWatts = 0;  
        int platXcvrRtteMode = 0;
        
        String minHwPwrValue = null;
        String maxHwPwrValue = null;
        String tdmaMinHwPwrValue = null;
        String tdmaMaxHwPwrValue = null;
        String minTxFreqMhz = null;
        String maxTxFreqMhz = null;
        String minRxFreqMhz = null;
        String maxRxFreqMhz = null;
        String RTTECapable = null;
        int pwrSupplyTypeAct = 0;

        // Values the user entered, taken from the fields of the configuration and channel windows.
        int txPwrWatts = 0;
        int tdmaTxPwrWatts = 0;
        int battBck = 0;
        int tdmaBattBck = 0;
        int pwrSupplyType = 0;
        int freq = 0;
        int rxFreq = 0;
        
        XField minHwPwrWattsField = null;
        XField maxHwPwrWattsField = null;
        XField txPwrWattsField = null;
        XField battBckField = null;
        XField tdmaMinHwPwrWattsField = null;
        XField tdmaMaxHwPwrWattsField = null;
        XField tdmaTxPwrWattsField = null;
        XField tdmaBattBckField = null;
        XField platXcvrRtteModeField = null;
        
        ErrorPopup popup=new ErrorPopup();
        
        // Wait for the window/fields to be ready and available
        CSSUtilities.waitForWindowReady("br_channel");
        XField autoCalFreqField = CSSUtilities.getField("br_channel", "br_autocalculate_freq_fld");
	    XField rxFreqField = CSSUtilities.getField("br_channel", "br_channel_rx_freq_fld");
	    XField freqField = CSSUtilities.getField("br_channel", "brTxFreq");
	        
	    // The requested power supply type is compared with the device's actual type near the end.
	    // This parse runs before the try block, so a non-numeric value reaches the caller instead
	    // of the error popup.
	    String strPwrSupplyReq = CSSUtilities.getField("br_configuration", "brPwrSupplyTypeReq").get_current_value();
	    pwrSupplyType = Integer.parseInt(strPwrSupplyReq);
	    // The converted frequencies are compared later against the Hz limits read from the device.
	    freq = ValidationUtilities.frequencyToInt(freqField.get_current_value());
	    rxFreq = ValidationUtilities.frequencyToInt(rxFreqField.get_current_value());
	        
    	if (null != autoCalFreqField)
    	{
			int autoCalFreqValue= Integer.parseInt(autoCalFreqField.get_current_value()); //This integer is the index to the list
						
			if (autoCalFreqValue == 1)  //Autocalculation of RX is turned on and hence RX must be disabled
			{
				CSSUtilities.disableField(rxFreqField);			
			}
					
	        // The auto-calculate field is only ever enabled here, for a Tx frequency in the 800,
	        // 700 or 900 Tx range; outside them it keeps whatever state it had.
	        if (m_ivdConstants.isFreqIn800TxRange(freq) ||
	                m_ivdConstants.isFreqIn700TxRange(freq) ||
	                m_ivdConstants.isFreqIn900TxRange(freq))
	        {
	        	CSSUtilities.enableField(autoCalFreqField);
	        }
    	}
    		
    	// Copy the requested time reference into the hidden actual time reference field
    	XField timeRefActField = CSSUtilities.getField("br_configuration", "brTimeRefReq"); 
        CSSUtilities.setFieldSavedValue(CSSUtilities.getField("br_configuration", "hiddenBrTimeRefAct"), timeRefActField.get_current_value());
        
        // The device limits are not checked for save / save as
        if ("save".equals(args[0]) || "save as".equals(args[0])) {
            LOG.exit("validate", Boolean.TRUE);
            return true;
        }
        
        // Read the hardware limits from the device
        String [] deviceAttributes={"lss_Tx_PwrOut_Min", "lss_Tx_PwrOut_Max",
        						"brExciterTxMinFreq", "brExciterTxMaxFreq",
        						"brReceiverRxMinFreq", "brReceiverRxMaxFreq",
        						"brPwrAmpPhase2TxPwrOutMin", "brPwrAmpPhase2TxPwrOutMax",
        						"brRTTECapable", "brPwrSupplyTypeAct"};
        
        // The limits are read from the device at the connection's IP address; if the read throws,
        // the catch below shows a generic error and returns false.
        String deviceIp=ConnectionService.getIPAddress();
        String [] deviceAttributesVal;
       
        try
        {
        	// Results are read by position, so index i must match deviceAttributes[i]; reordering
        	// one array without the other mixes up the limits.
        	deviceAttributesVal=SnmpEngineUtilities.getDeviceFieldValues(deviceIp, deviceAttributes);
    	   
            // Indices 0 and 1 hold the general Tx power limits, 2 and 3 the Tx frequency limits, 4
            // and 5 the Rx frequency limits, 6 and 7 the TDMA power limits, 8 the RTTE capability
            // and 9 the actual power supply type. Each numeric one must parse, or the catch fails
            // the validation.
            minHwPwrWatts=Integer.parseInt(deviceAttributesVal[0]);
            minHwPwrValue = deviceAttributesVal[0];
            
            maxHwPwrWatts=Integer.parseInt(deviceAttributesVal[1]);
            maxHwPwrValue = deviceAttributesVal[1];
            
            // Integer division truncates: 136500000 Hz gives "136". The MHz strings are only
            // passed to the out-of-range handlers below.
            hwRxMinFreqHz=Integer.parseInt(deviceAttributesVal[4]);
            //Converting frequency from Hertz to Mhz
            minRxFreqMhz = Integer.toString(hwRxMinFreqHz / 1000000);
            
            hwRxMaxFreqHz=Integer.parseInt(deviceAttributesVal[5]);
            //Converting frequency from Hertz to Mhz
            maxRxFreqMhz = Integer.toString(hwRxMaxFreqHz / 1000000);
            
            hwTxMinFreqHz = Integer.parseInt(deviceAttributesVal[2]);
            //Converting frequency from Hertz to Mhz
            minTxFreqMhz = Integer.toString(hwTxMinFreqHz / 1000000);
            
            hwTxMaxFreqHz=Integer.parseInt(deviceAttributesVal[3]);
            //Converting frequency from Hertz to Mhz
            maxTxFreqMhz = Integer.toString(hwTxMaxFreqHz / 1000000);
                   
            tdmaMinHwPwrWatts=Integer.parseInt(deviceAttributesVal[6]);
            tdmaMinHwPwrValue = deviceAttributesVal[6];
            
            tdmaMaxHwPwrWatts=Integer.parseInt(deviceAttributesVal[7]);
            tdmaMaxHwPwrValue = deviceAttributesVal[7];
            
            // Index 8 stays as text because the RTTE capability is compared with the string "1".
            pwrSupplyTypeAct=Integer.parseInt(deviceAttributesVal[9]);
            RTTECapable=deviceAttributesVal[8];

            XWindow win=null;
            // Get the instance of the LSS cfg window, so we can get the fields
            for(Enumeration xwins=Window.getInstances();xwins.hasMoreElements();){
                win=(XWindow)xwins.nextElement();
                if(win!=null
                        && win.get_window_name().equalsIgnoreCase("br_configuration")){
                    // Yes it is the LSS cfg!, no need to keep searching
                    break;
                }
            }
            if (win == null) {
                //Just in case something not expected happens.
                LOG.error("validate - Null pointer dereference");
                LOG.exit("validate", Boolean.FALSE);
                return false;
            }
            
            // Tx service counts as enabled unless lss_txservice holds 2. When it is off, the power
            // range checks are skipped, a Tx frequency of 0 is accepted and the power fields are
            // reset to device minimums.
            boolean isTxServiceEnabled = true;
            // now get all the fields values inside that window
            for(Enumeration xfields=win.getFieldsInWindow();xfields.hasMoreElements();){
                XField field=(XField)xfields.nextElement();
                String field_name=field.get_field_name();
                if(field_name.equalsIgnoreCase("hwconfig_txPowerOut")){
                    txPwrWattsField = field;
                    txPwrWatts = Integer.parseInt(txPwrWattsField.get_current_value());
                }
                else if(field_name.equalsIgnoreCase("lssPwrSupplyTxPwrLvlBattBck")){
                    battBckField = field;
                    battBck = Integer.parseInt(battBckField.get_current_value());
                }
                else if(field_name.equalsIgnoreCase("lss_Tx_PwrOut_Min")){
                    minHwPwrWattsField = field;
                }
                else if(field_name.equalsIgnoreCase("lss_Tx_PwrOut_Max")){
                    maxHwPwrWattsField = field;
                }
                else if(field_name.equalsIgnoreCase("brPwrAmpPhase2TxPwrOutReq")){
                    tdmaTxPwrWattsField = field;
                    tdmaTxPwrWatts = Integer.parseInt(tdmaTxPwrWattsField.get_current_value());
                } else if(field_name.equalsIgnoreCase("brPwrAmpPhase2TxPwrOutMin")){
                    tdmaMinHwPwrWattsField = field;
                }
                else if(field_name.equalsIgnoreCase("brPwrAmpPhase2TxPwrOutMax")){
                    tdmaMaxHwPwrWattsField = field;
                } else if(field_name.equalsIgnoreCase("brPwrAmpPhase2TxPwrLvlBattBck")){
                    tdmaBattBckField = field;
                    tdmaBattBck = Integer.parseInt(tdmaBattBckField.get_current_value());
                } else if(field_name.equalsIgnoreCase("lss_txservice")){
                	if (Integer.parseInt(field.get_current_value()) == 2) {
                		isTxServiceEnabled = false;
                	}
                } else if(field_name.equalsIgnoreCase("brPlatXcvrRtteMode")){
                    platXcvrRtteModeField = field;
                    platXcvrRtteMode = Integer.parseInt(platXcvrRtteModeField.get_current_value());
                }
            }
            
            // now set the hidden min/max fields so the user input can be validated.
            
            CSSUtilities.setFieldValue(minHwPwrWattsField, minHwPwrValue);
            CSSUtilities.setFieldValue(maxHwPwrWattsField, maxHwPwrValue);
            CSSUtilities.setFieldValue(tdmaMinHwPwrWattsField, tdmaMinHwPwrValue);
            CSSUtilities.setFieldValue(tdmaMaxHwPwrWattsField, tdmaMaxHwPwrValue);
            
            if (isTxServiceEnabled) {
	            String errMsg = "";
	            //Check if the power values are within range.
	            if(( txPwrWatts > maxHwPwrWatts) || (txPwrWatts < minHwPwrWatts )){
	                // Errors accumulate one line each, so all four power problems can show in a
	                // single popup. Example: with min 10 and max 100, a Tx power of 120 and a
	                // battery backup of 5 give two lines.
	                errMsg="Tx Power Out value is not in range of the device minimum (" 
	                    + minHwPwrWatts + " Watts) and maximum (" + maxHwPwrWatts + " Watts).\n";
	            }
	    
	            if ((battBck > maxHwPwrWatts) || (battBck < minHwPwrWatts )) {
	                errMsg = errMsg + "Tx Power Level Battery Backup value is not in range of the device minimum (" 
	                    + minHwPwrWatts + " Watts) and maximum (" + maxHwPwrWatts + " Watts).\n";
	            }
	            
	            if(( tdmaTxPwrWatts > tdmaMaxHwPwrWatts) || (tdmaTxPwrWatts < tdmaMinHwPwrWatts )){
	                errMsg=errMsg + "TDMA Tx Power Out value is not in range of the device minimum ("
	                    + tdmaMinHwPwrWatts + " Watts) and maximum (" + tdmaMaxHwPwrWatts + " Watts).\n";
	            }
	            if ((tdmaBattBck > tdmaMaxHwPwrWatts) || (tdmaBattBck < tdmaMinHwPwrWatts )) {
	                errMsg = errMsg + "TDMA Tx Power Level Battery Backup value is not in range of the device minimum (" 
	                    + tdmaMinHwPwrWatts + " Watts) and maximum (" + tdmaMaxHwPwrWatts + " Watts).";
	            }
	            // Any message at all fails the write, and none of the later checks run.
	            if (errMsg.length() > 0) {
	                popup.display(errMsg);
	                LOG.exit("validate", Boolean.FALSE);
	                return false;
	            }
            }
            
            
            // Mode 1 is an RTTE request. The device must report capability "1" and its Rx hardware
            // range must overlap the UHF or VHF band. Otherwise the field is switched to the list
            // "2" with value 2, disabled, and the write is refused.
            if (1 == platXcvrRtteMode)
            {
                boolean isRtteModeAllowed = false;
                String effectiveMode = "2";
                
                if ("1".equals(RTTECapable) == false)
                {
                    //If device is not RTTE capable we need to disable rtte mode and set its current value to be 'off'
                    CSSUtilities.setEnumList(platXcvrRtteModeField, effectiveMode, Integer.toString(2));
                    CSSUtilities.disableField(platXcvrRtteModeField);
                    String rtteErrMsg = "RTTE Operation cannot be enabled because the Base Radio is not RTTE Capable.\n";
	                popup.display(rtteErrMsg);
	                
	                return false;    
 
                } 
                else if (  hasCommonPart(hwRxMinFreqHz, hwRxMaxFreqHz, IvdConstants.FREQ_UHF_MIN_HZ, IvdConstants.FREQ_UHF_MAX_HZ)
                	    || hasCommonPart(hwRxMinFreqHz, hwRxMaxFreqHz, IvdConstants.FREQ_VHF_MIN_HZ, IvdConstants.FREQ_VHF_MAX_HZ))
                {
                    isRtteModeAllowed = true;
                }
                
                if (isRtteModeAllowed == false)
                {
                    CSSUtilities.setEnumList(platXcvrRtteModeField, effectiveMode, Integer.toString(2));
                    CSSUtilities.disableField(platXcvrRtteModeField);
                    String rtteErrMsg = "RTTE Operation cannot be enabled because it is not supported in the frequency band of the Base Radio.\n";
	                popup.display(rtteErrMsg);
	                
	                return false;
                }
            }
            
            // The Tx range check is skipped only when Tx service is off and the Tx frequency is 0.
            // With service off, a non-zero out-of-range frequency still fails. The Rx check runs
            // only if the Tx check passed, so at most one frequency popup appears.
            if (((freq > hwTxMaxFreqHz) || (freq < hwTxMinFreqHz)) &&
            		(isTxServiceEnabled || (freq != 0))) {
        		BrUtils.handleFreqOutOfHwRangeOnWrite(minTxFreqMhz, maxTxFreqMhz, popup, false, m_ivdConstants);
                LOG.exit("validate - Exit validate() return false");
                return false;
                
            } else if ((rxFreq > hwRxMaxFreqHz) || (rxFreq < hwRxMinFreqHz)) {
        		BrUtils.handleFreqOutOfHwRangeOnWrite(minRxFreqMhz, maxRxFreqMhz, popup, true, m_ivdConstants);
                LOG.exit("validate - Exit validate() return false");
                return false;
            } 
            	
       
            // Reached only after every check above has passed. With Tx service off, the four power
            // fields get the device's minimum power values.
            if (!isTxServiceEnabled) {
            	//txservice field is not enabled, so reinitialize the power fields with the device minimum values.
            	setPowerFieldValueForGpwConfig(txPwrWattsField, minHwPwrValue);
            	setPowerFieldValueForGpwConfig(battBckField, minHwPwrValue);
            	setPowerFieldValueForGpwConfig(tdmaTxPwrWattsField, tdmaMinHwPwrValue);
            	setPowerFieldValueForGpwConfig(tdmaBattBckField, tdmaMinHwPwrValue);
            }
            
            //check for power Supply FET Battery and BB Supply 
            if(((pwrSupplyTypeAct==11) && ((pwrSupplyType == 12) || (pwrSupplyType == 15) 
            					|| (pwrSupplyType == 16))) || 
            	((pwrSupplyTypeAct==12) && ((pwrSupplyType == 11) || (pwrSupplyType == 15)
            					|| (pwrSupplyType == 16))) ||	
        		(((pwrSupplyTypeAct == 15) || (pwrSupplyTypeAct == 16))
        						&& ((pwrSupplyType == 11) || (pwrSupplyType == 12)))) {
        	
        	BrUtils.handlePowerSupplyTypeReqOnWrite(popup);
            
    		LOG.exit("validate - Exit validate() return false");
            return false;	
            }     
            
        } catch (Exception e) {
            // Any exception in the device read or the checks, such as a non-numeric field value,
            // shows a generic popup and fails the write.
            e.printStackTrace();
            String errMessage="Exception error found!";
            popup.display(errMessage);
            LOG.error("validate - return false because exception was caught", e);
            LOG.exit("validate", Boolean.FALSE);
            return false;
        }
       
        LOG.exit("validate", Boolean.TRUE);
        return true;
		
    }
    
    /**
     * Sets the current and commit values and pushes the value through PnmField by field id. It
     * does nothing when the field is null or the value is null or blank.
     */
    private void setPowerFieldValueForGpwConfig(XField powerField, String powerValue)
    {
    	if(powerField != null && powerValue != null && !"".equals(powerValue.trim()))
    	{
    		powerField.set_current_value(powerValue);
    		powerField.set_commit_value(powerValue);
    		PnmField.setValue(powerField.get_field_id(), powerValue);
    	}
    }

    /** 
      * Checks whether the range [rangeMin, rangeMax] overlaps the band [bandLow, bandHigh].
      * @param rangeMin int
      * @param rangeMax int
      * @param bandLow int
      * @param bandHigh int
      */
    private boolean hasCommonPart(int rangeMin, int rangeMax, int bandLow, int bandHigh)
    {
        boolean bHasCommonPart = false;
        // Closed ranges overlap when each starts no later than the other ends. Example: range
        // 400–470 against band 450–520 overlaps because 470 >= 450 and 520 >= 400. Touching ends,
        // such as 470 and 470, also count.
        if (rangeMax >= bandLow && bandHigh >= rangeMin)
        {
            bHasCommonPart = true;
        }
        return bHasCommonPart;
    }
        
        
}
