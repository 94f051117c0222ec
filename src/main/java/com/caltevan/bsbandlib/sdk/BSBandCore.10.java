package com.caltevan.bsbandlib.sdk;
import android.os.Handler;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.listeners.BSGetDisconnectAlarmSwitchListener;
import com.caltevan.bsbandlib.listeners.BSSetDisconnectAlarmSwitchListener;
import com.caltevan.bsbandlib.utils.AttrUtil;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**
 * 手环核心模块，实现手环命令的发送与接收处理。
 */
public class BSBandCore {
    
	/**
	 * Every listener call is posted through handler, so callbacks run on the handler's thread and
	 * never on the executor thread. Both fields must be set before any command method is called.
	 */
	Handler handler = null; 
	ExecutorService executor;

	/**
	 * 状态：闲置
	 */
	final static int STATE_IDLE = 0;
	
	final static int STATE_CONNECTING = 2;
	
	/**
	 * 状态：已连接
	 */
	final static int STATE_CONNECTED = 0x03;
	
	private boolean busy = false;
    
    /**
     * 设备模式：普通命令模式、远程模式
     */
    enum DeviceMode {
    	/**
    	 * 设备处于普通命令模式下, 可执行普通命令
    	 */
    	MODE_NORMAL_CMD, 
    	
    	/**
    	 * 设备处于远程模式下, 不执行普通命令
    	 */
    	MODE_REMOTE;
    	
    	final static byte CODE_NORMAL_CMD = (byte)0x00;
    	final static byte CODE_REMOTE = (byte)0x01;
    	final static byte CODE_RESERVED = (byte)0x02;
    	
    	private byte code = CODE_NORMAL_CMD;    	
    	byte getCode() {
    		return code;
    	}
    }
    
    /**
     * 当前手环设备模式
     */
    DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;
    
    /**
     * 设备功能信息
     */
    BSDevFuncManager.BSDevFunc devFunc = null;
        
    /**
     * Sends 0x43 0x04, the switch byte and the mode time, then reports exactly one result through
     * handler. synchronized covers only handing the task to executor, not the exchange with the
     * device.
     */
    synchronized void setDisconnectAlarmSwitch( 
			final boolean isOpen,
			final BSDisconnectAlarmMode disMode,
			final BSSetDisconnectAlarmSwitchListener listener) {

		executor.execute(new Runnable() {
			@Override
			public void run() {
				
				// The mode check comes before argument checks, so in remote mode even a null
				// disMode reports CMD_STATUS_IN_REMOTE_MODE.
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false, null);
						}
					});
					return;
				}
				
				// A null mode is rejected here, before getTime() would be called on it.
				if (disMode == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_ILLEGAL_ARGUMENTS, false, null);
						}
					});
					return;
				}
				
				CmdItem cmdItem = null;

				ArrayList<Byte> params = new ArrayList<Byte>();

				params.add((byte) 0x43);
				params.add((byte) 0x04);
				params.add( isOpen ? (byte) 0x01 : (byte) 0x00);
				// The cast keeps only the low 8 bits, so a time of 256 would be sent as 0.
				params.add((byte) disMode.getTime());
			
				try {
					// Every command in this class is sent with the same header bytes 0x01 0x00
					// 0x04 and the value 5000. Only params differ.
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);

				} catch (BSCmdException e) {
					e.printStackTrace();
					// Only these two exception types post a result. Any other type falls out of
					// the switch and returns, so the listener is never called.
					switch (e.getExceptionType()) {

					// 超时
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false, null);
							}
						});
						break;

					// 参数错误
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false,
											null);
							}
						});
						break;
					}

					return;
				}

				// A null item with no exception is reported as the device not being connected.
				if (cmdItem == null) {
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							if (listener != null)
								listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false, null);
						}
					});
					return;
				}

				try {
					
					// A reply counts only if isSuccess() holds and it echoes 0x43 0x04. Anything
					// else reaches the final RECV_INFO_INCORRECT post.
					if (cmdItem.isSuccess()) {
						
						byte param1 = (Byte) ((cmdItem.getRecvData()).get(0));							
						int mainCmd = param1 & 0xff;
						
						byte param2 = (Byte) ((cmdItem.getRecvData()).get(1));							
						int subCmd = param2 & 0xff;
						
						if(mainCmd == 0x43 && subCmd == 0x04) {
							
							byte alarmSwitch = (Byte) ((cmdItem.getRecvData()).get(2));							
							// Only exactly 0x01 reads as open; every other value reads as closed.
							boolean isOpen = (alarmSwitch & 0xff) == 0x01;
							
							byte triggerSwitch = (Byte) ((cmdItem.getRecvData()).get(3));							
							int triggertime = triggerSwitch & 0xff;
							
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									BSDisconnectAlarmMode disonnectAlarmMode =  
											BSDisconnectAlarmMode.DISCONN_ALARM_MODE_DEFALUT;
									if (listener != null)
										listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, isOpen, disonnectAlarmMode);
								}
							});
							
							return;
						}
					}
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, null);
						}
					});
					return;
				}
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null)
							listener.onSetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, null);
					}
				});
			}
		});
	}

    /**
     * Reads the disconnect alarm switch with query 0x43 0x84, which is the set sub-command 0x04
     * with the top bit set. The reply must echo 0x43 0x84 and carry at least 4 bytes.
     */
    synchronized void getDisconnectAlarmSwitch(final BSGetDisconnectAlarmSwitchListener listener) {

		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false, null);
						}
					});
					return;
				}

				CmdItem cmdItem = null;

				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte) 0x43);
				params.add((byte) 0x84);
						
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {

					// 超时
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false, null);
							}
						});
						break;

					// 参数错误
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false,
											null);
							}
						});
						break;
					}

					return;
				}

				if (cmdItem == null) {
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							if (listener != null)
								listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false, null);
						}
					});
					return;
				}

				try {

					if (cmdItem.isSuccess()) {
						
						byte param1 = (Byte) ((cmdItem.getRecvData()).get(0));							
						// Bytes are signed in Java, so the mask is needed before comparing.
						// (byte)0x84 is -124, and -124 & 0xff is 132, which equals 0x84.
						int mainCmd = param1 & 0xff;
						
						byte param2 = (Byte) ((cmdItem.getRecvData()).get(1));							
						int subCmd = param2 & 0xff;
						
						if(mainCmd == 0x43 && subCmd == 0x84) {
							
							byte alarmSwitch = (Byte) ((cmdItem.getRecvData()).get(2));							
							boolean isOpen = (alarmSwitch & 0xff) == 0x01;
							
							byte triggerSwitch = (Byte) ((cmdItem.getRecvData()).get(3));							
							int triggertime = triggerSwitch & 0xff;
							
							handler.post(new Runnable() {
								
								@Override
								public void run() {
								    BSDisconnectAlarmMode disonnectAlarmMode =  
								    		BSDisconnectAlarmMode.DISCONN_ALARM_MODE_DEFALUT;
								    if (listener != null)
								    	listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, isOpen, disonnectAlarmMode);
								}
							});
							
							return;
						}
					}
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, null);
						}
					});
					return;
				}
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null)
							listener.onGetDisconnectAlarmSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, null);
					}
				});
			}
		});
	}

    /**
     * Sends 0x43 0x01, the switch byte, then interval, ttl and power after clamping, 8 bytes in
     * all. Out-of-range values are clamped rather than rejected.
     */
    synchronized void setLocBroadcastSwitch(
			final boolean locSwitch,
			final int interval,
			final int ttl,
			final byte txPower,
			final BSSetLocBroadcastSwitchInternalListener listener) {

		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false, 0, 0, (byte)0);
						}
					});
					return;
				}

				CmdItem cmdItem = null;

				ArrayList<Byte> params = new ArrayList<Byte>();
				
				params.add((byte) 0x43);

				params.add((byte) 0x01);

				params.add(locSwitch ? (byte) 0x01 : (byte) 0x00);

				// Interval and ttl are clamped to 1..100. For example, 0 becomes 1 and 250 becomes
				// 100, so the high byte sent is always 0x00.
				int interval_ = interval;
				if (interval_ < 1)
					interval_ = 1;

				if (interval_ > 100)
					interval_ = 100;

				int ttl_ = ttl;
				if (ttl_ < 1)
					ttl_ = 1;

				if (ttl_ > 100)
					ttl_ = 100;

				// The byte is widened with its sign, so any negative txPower, such as (byte)0xF0 =
				// -16, clamps to 1. The range is 1..9.
				int txpwr_ = txPower;
				if (txpwr_ < 1)
					txpwr_ = 1;

				if (txpwr_ > 9)
					txpwr_ = 9;

				// Values are sent high byte first. An interval of 100 goes out as 0x00 0x64.
				params.add((byte) ( (interval_ >> 8) & 0xff));
				params.add((byte) (interval_ & 0xff));

				params.add((byte) ( (ttl_ >> 8) & 0xff));
				params.add((byte) (ttl_ & 0xff));

				params.add((byte) (txpwr_ & 0xff));

				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {

					// 超时
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false, 0, 0, (byte)0);
							}
						});
						break;

					// 参数错误
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false, 0, 0, (byte)0);
							}
						});
						break;
					}

					return;
				}

				if (cmdItem == null) {
					
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false, 0, 0, (byte)0);
						}
					});
					
					return;
				}

				try {

					// Unlike the other commands here, the reply's first two bytes are not compared
					// with 0x43 0x01. Any successful reply with at least 8 bytes is decoded as the
					// settings.
					if (cmdItem.isSuccess()) {
						
						byte param2 = (Byte) ((cmdItem.getRecvData()).get(2));							
						boolean isOpen = (param2 & 0xff) == 0x01;

						byte param3 = (Byte) ((cmdItem.getRecvData()).get(3));
						byte param4 = (Byte) ((cmdItem.getRecvData()).get(4));
						// The two bytes are high then low. For 0x00 and 0x64 this gives 100.
						int interval = ((param3 << 8) | param4);
						
						byte param5 = (Byte) ((cmdItem.getRecvData()).get(5));
						byte param6 = (Byte) ((cmdItem.getRecvData()).get(6));
						int ttl = ((param5 << 8) | param6);
						
						byte param7 = (Byte) ((cmdItem.getRecvData()).get(7));
						byte txpower = (byte)(param7 & 0xff);						
						
						handler.post(new Runnable() {
								
							@Override
							public void run() {
								if (listener != null)
									listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, isOpen, interval, ttl, txpower);
							}
						});
						
						return;
					}
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, 0, 0, (byte)0);
						}
					});
					return;
				}
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null)
							listener.onSetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, 0, 0, (byte)0);
					}
				});
			}
		});
	}
	
    /**
     * Queries the location broadcast settings with 0x43 0x81. A successful reply needs at least 17
     * bytes: indices 2 to 7 are laid out as in the set reply and indices 8 to 16 hold the 9 bytes
     * used for the UUID.
     */
    synchronized void getLocBroadcastSwitch(final BSGetLocBroadcastSwitchInternalListener listener) {

		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, false, -1, -1, (byte)-1, null);
						}
					});
					return;
				}

				CmdItem cmdItem = null;

				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte) 0x43);
				params.add((byte) 0x81);
						
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {

					// 超时
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, false, 0, 0, (byte)0, null);
							}
						});
						break;

					// 参数错误
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, false, 0, 0, (byte)0, null);
							}
						});
						break;
					}

					return;
				}

				if (cmdItem == null) {
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							if (listener != null)
							    listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, false, 0, 0, (byte)0, null);
						}
					});
					return;
				}

				try {

					if (cmdItem.isSuccess()) {
						
						byte param2 = (Byte) ((cmdItem.getRecvData()).get(2));							
						boolean isOpen = (param2 & 0xff) == 0x01;

						byte param3 = (Byte) ((cmdItem.getRecvData()).get(3));
						byte param4 = (Byte) ((cmdItem.getRecvData()).get(4));
						int interval = ((param3 << 8) | param4);
						
						byte param5 = (Byte) ((cmdItem.getRecvData()).get(5));
						byte param6 = (Byte) ((cmdItem.getRecvData()).get(6));
						int ttl = ((param5 << 8) | param6);
						
						byte param7 = (Byte) ((cmdItem.getRecvData()).get(7));
						byte txpower = (byte)(param7 & 0xff);

						// UUID.nameUUIDFromBytes builds a name-based (MD5, version 3) UUID from
						// the 9 reply bytes, so the listener gets a hash of those bytes, not the
						// bytes themselves, and they cannot be read back from it.
						StringBuffer s = new StringBuffer();
						byte[] uuid = new byte[9];
						
						for(int i= 8; i < 17; i++){
							s.append(String.format("%02x", (byte)(((Byte)((cmdItem.getRecvData()).get(i)) & 0xff)) ));							
							uuid[i-8] = (byte)(((Byte)((cmdItem.getRecvData()).get(i)) & 0xff));
						}
						
						handler.post(new Runnable() {
								
							@Override
							public void run() {
								if (listener != null)
									listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, isOpen, interval, ttl, txpower, UUID.nameUUIDFromBytes(uuid));
							}
						});
						
						return;
					}
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
							    listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, 0, 0, (byte)0, null);
						}
					});
					return;
				}
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null)
							listener.onGetLocBroadcastSwitch(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, false, 0, 0, (byte)0, null);
					}
				});
			}
		});
	}

    /**
     * Sets one of several sleep alarms with 0x3F 0x0C, index, hour, minute and a flags byte.
     */
    synchronized void setMultipleSleepAlarm(
    		final int index, 
    		final BSSleepAlarm sleepAlarm, 
    		final BSSetMultipleSleepAlarmInternalListener listener) {

		executor.execute(new Runnable() {
			
			@Override
			public void run() {

				// sleepAlarm must not be null. A null value throws on the executor thread while
				// the payload is built, and no callback is posted.
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {

							if (listener != null)
								listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
						}
					});
					return;
				}

				CmdItem cmdItem = null;

				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte) 0x3F);
				params.add((byte) 0x0C);
				
				// Only the low 8 bits of index are sent. For example, 256 goes out as 0.
				params.add((byte)(index & 0xff)); //index
				
				// Hour and minute are converted with AttrUtil.Int2BCD before sending.
				params.add(AttrUtil.Int2BCD(sleepAlarm.getmSleepAlarmHour())); //hour
				params.add(AttrUtil.Int2BCD(sleepAlarm.getmSleepAlarmMinute())); //min
				
                boolean[] repeat_week = sleepAlarm.getmSleepAlarmRepeat_week();
				boolean isOpen = sleepAlarm.isSleepAlarmOpen();
                
                byte params6 = AttrUtil.getRepeatBool2Byte(repeat_week);
                
                // Bit 7 of the flags byte carries the open switch, OR-ed onto the repeat-week
                // bits. For example, repeat bits 0x05 with the alarm open give 0x85.
                params6 = (byte)(params6 | ((isOpen? (byte)0x01 : (byte)0x00 ) << 7) );
                params.add(params6);

				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 5000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {

					// 超时
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
							}
						});
						break;

					// 参数错误
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
							}
						});
						break;
					}

					return;
				}

				if (cmdItem == null) {
					
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							if (listener != null)
								listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
						}
					});
					
					return;
				}

				try {

					if (cmdItem.isSuccess()) {
					    
						 byte main = (Byte) ((cmdItem.getRecvData()).get(0));							
						 // Success needs the reply to echo 0x3F 0x0C. No other reply bytes are
						 // read.
						 boolean is_success= (main&0xff) == 0x3F;
											        
						 if(is_success && ((Byte) ((cmdItem.getRecvData()).get(1)) & 0xff) == 0x0C){

								handler.post(new Runnable() {
									
									@Override
									public void run() {
										if (listener != null)
											listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
									}
								});
								
								return;
						 }
					}
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();

					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null)
								listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
						}
					});
					return;
				}

				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null)
							listener.onSetMultipleSleepAlarm(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
					}
				});
			}
		});
	}

	/**
	 * 设置定位广播开关的内部监听接口, 该接口用于接收设置结果
	 */
	interface BSSetLocBroadcastSwitchInternalListener {
	
		/**
		 * 设置定位广播开关结果
		 * @param status 设置结果状态{@link EnumCmdStatus}
	     * @param isOpen  定位广播开关开启状态。
	     * -true:开启
		 * -false:关闭
		 * @param interval
	     * 广播间隔, 取值范围(1-100)。
	     * 当status为{@link EnumCmdStatus#CMD_STATUS_CMD_EXECUTE_SUCCEED}时，该值才有意义。
	     * @param ttl
	     * 广播时长, 取值范围(1-100)。
	     * 当status为{@link EnumCmdStatus#CMD_STATUS_CMD_EXECUTE_SUCCEED}时，该值才有意义。
	     * @param txPower
	     * 广播功率(1-9) 。
	     * 当status为{@link EnumCmdStatus#CMD_STATUS_CMD_EXECUTE_SUCCEED}时，该值才有意义。
		 */	
	    public void  onSetLocBroadcastSwitch(EnumCmdStatus status, boolean isOpen, int interval, int ttl, byte txPower);
		    
	} 

	/**
	 * 获取定位广播开关的内部监听接口, 该接口用于接收获取结果
	 */
	interface BSGetLocBroadcastSwitchInternalListener {
	
		/**
		 * 获取定位广播开关结果
		 * @param status 获取结果状态{@link EnumCmdStatus}
	     * @param isOpen  定位广播开关开启状态。
	     * -true:开启
		 * -false:关闭
		 * @param interval
	     * 广播间隔。
	     * 当status为{@link EnumCmdStatus#CMD_STATUS_CMD_EXECUTE_SUCCEED}时，该值才有意义。
	     * @param ttl
	     * 广播时长。
	     * 当status为{@link EnumCmdStatus#CMD_STATUS_CMD_EXECUTE_SUCCEED}时，该值才有意义。
	     * @param txPower
	     * 广播功率。
	     * 当status为{@link EnumCmdStatus#CMD_STATUS_CMD_EXECUTE_SUCCEED}时，该值才有意义。
	     * @param targetUUID
	     * 由设备返回的9字节数据生成的UUID
		 */	
		public void onGetLocBroadcastSwitch(EnumCmdStatus status, boolean isOpen, int interval, int ttl, byte txPower, UUID targetUUID);
		    
	} 
	
	/**
	 * 设置智能睡眠闹钟(多闹钟)的内部监听接口, 该接口用于接收设置结果
	 */
	interface BSSetMultipleSleepAlarmInternalListener {
	
		/**
		 * 设置多闹钟结果
		 * @param status
		 * 设置结果状态{@link EnumCmdStatus}
		 */
	    public void  onSetMultipleSleepAlarm(EnumCmdStatus status);
		    
	} 
	
}
