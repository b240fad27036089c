/*
 * Wraps each native callback in a Runnable that stores its arguments when built and passes them to
 * the matching native method when run. FacebookHelper builds these invokers and hands them to
 * Global.runGLTask. The native call therefore runs wherever and whenever that runner executes the
 * task, not inside the SDK callback that produced the result.
 */
package com.zalbetra.tools.fb;

public class FBNativeInvoker {

	// - 添加native代理
	private static native void onRespondedLogin(final int statuscode, final String msg, final String userid, final String token);
	
	
    public static class OnRespondedLoginInvoker implements Runnable
    {
    	/**
    	 * Fields are fixed by the constructor and read once in run, so each instance delivers
    	 * exactly one callback with the values captured when it was built.
    	 */
    	int 	_errorcode = 0;
		String 	_msg = "";
		String	_userid = "";
		String  _token = "";
    	
    	public OnRespondedLoginInvoker(int errorcode,String msg,String userid,String token){
    		_errorcode = errorcode;
    		_msg = msg;
    		_userid = userid;
    		_token = token;
    	}
    	
        @Override
        public void run() {
        	onRespondedLogin(_errorcode,_msg,_userid,_token);
        }
    }
	
    private static native void onRespondedLogout();
    
    public static class OnRespondedLogoutInvoker implements Runnable
    {
    	public OnRespondedLogoutInvoker(){
    		
    	}
    	
        @Override
        public void run() {
        	onRespondedLogout();
        }
    }
    
    /**
     * FacebookHelper sends 1 when the request dialog succeeds, and 0 on cancel, on error, or when
     * building the dialog throws.
     */
    private static native void onRespondedSendRequest(final int requeststatus);
    
    public static class OnRespondedSendRequestInvoker implements Runnable
    {
    	int _status;
    	
    	public OnRespondedSendRequestInvoker(int status){
    		_status = status;
    	}
    	
        @Override
        public void run() {
        	onRespondedSendRequest(_status);
        }
    }
    
    public static class OnRespondedInviteRequestInvoker {
    	
    }
    
    /**
     * FacebookHelper sends byte 1 when the invite dialog succeeds, and 0 otherwise.
     */
    private static native void onRespondedInvite(final byte respondstatus);
    
    public static class OnRespondedInviteInvoker implements Runnable
    {
    	byte _is_success;
    	
    	public OnRespondedInviteInvoker(byte is_success){
    		_is_success = is_success;
    	}
    	
        @Override
        public void run() {
        	onRespondedInvite(_is_success);
        }
    }
    
    private static native void onRespondedGetInvitableList(final byte isSuccess,final String data);
    
    public static class OnRespondedGetInvitableListInvoker implements Runnable
    {
    	byte 	_is_success;
    	String	_data = null;
    	
    	public OnRespondedGetInvitableListInvoker(byte is_success,String data){
    		_is_success = is_success;
    		_data = data;
    	}
    	
        @Override
        public void run() {
        	onRespondedGetInvitableList(_is_success,_data);
        }
    }
	
}
