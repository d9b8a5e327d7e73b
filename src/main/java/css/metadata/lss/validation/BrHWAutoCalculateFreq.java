/*
 * Reacts to the Tx service setting on the configuration window by enabling or disabling the
 * auto-calculate frequency field on the channel window, then re-runs the dependencies of the Tx
 * frequency field. compute looks up the three fields by window and field name and acts only when
 * all three are found. Any exception is logged, not rethrown, and the same fixed array is returned
 * whatever the fields hold.
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

public class BrHWAutoCalculateFreq implements ComputationIfc, CssConstants {
   
    private static final CssLogger LOG = CssLogger.getCssLogger(BrHWAutoCalculateFreq.class);
     
    /** 
    * Enables or disables the auto-calculate frequency field according to the Tx service setting.
    * @param field_vector Field Vector
    * @param arg Dummy object
    * @return Object containing the values to be set to the field
    */
    public Object[] compute( Vector<String> field_vector, Object arg) {
        LOG.enter("compute", new Object[]{field_vector, arg});
    
        // The array is never changed below, so every call yields {false, "1", 0}; the field
        // changes are made only as side effects.
        Object[] ret_val={false,"1",0};
        try{
            XField txServiceField = CSSUtilities.getField("br_configuration", "lss_txservice");
            XField txFreqField = CSSUtilities.getField("br_channel", "brTxFreq");
            XField autoCalFreqField = CSSUtilities.getField("br_channel", "br_autocalculate_freq_fld");
            if ((null!=txFreqField) && (null!=txServiceField) && (null != autoCalFreqField))
            {
            	String strTxServiceValue = txServiceField.get_current_value();
            	// Service value "1" enables the field only when the Tx frequency is not "0". Any
            	// value other than "1" or "2" changes neither field, but the dependencies below
            	// still re-run.
            	if(strTxServiceValue.equals("1"))
            	{
            	    String txFreq = txFreqField.get_current_value();
            	    if(!txFreq.equals("0"))
            	    {
            	    	CSSUtilities.enableField(autoCalFreqField);	
            	    }
            	}
            	else if(strTxServiceValue.equals("2"))
            	{
            	    CSSUtilities.disableField(autoCalFreqField);
            	}
            	// Runs whenever all three fields exist, whichever service branch was taken.
            	txFreqField.runFieldDependencies(true);
            }
        }	 
        
        catch(Exception e)
        {
        	LOG.error("compute - Error in computing dependency for fieldbrTxFreq", e);
        }	
        LOG.exit("compute", ret_val);
        return ret_val;
    }
        
}
