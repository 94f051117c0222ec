package com.caltevan.bsbandlib.sdk;

import android.os.Handler;

import com.caltevan.bsbandlib.exception.BSCmdException;
import com.caltevan.bsbandlib.listeners.BSGetBtcInfoListener;
import com.caltevan.bsbandlib.listeners.BSReadBoostRegisterParamsListener;
import com.caltevan.bsbandlib.listeners.BSReadCardBalanceReadCmdAndTypeListener;
import com.caltevan.bsbandlib.listeners.BSSetBoostRegisterParamsListener;
import com.caltevan.bsbandlib.listeners.BSSetCardBalanceReadCmdAndTypeListener;
import com.caltevan.bsbandlib.listeners.BSSetCardBalanceShowWordListener;
import com.caltevan.bsbandlib.support.Logger;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Every command method only queues its work on the executor and returns at once. "synchronized"
 * guards that queueing, not the exchange, which runs later on the executor thread. Results go to
 * the listener through the handler, and a null listener is skipped in every branch.
 */
public class BSBandCore {
	
	/** 设备指令模式 */
	static enum DeviceMode {
		MODE_NORMAL_CMD, MODE_REMOTE;

		static final byte CODE_NORMAL_CMD = (byte) 0;
		static final byte CODE_REMOTE = (byte) 1;
		static final byte CODE_RESERVED = (byte) 2;

		private byte code = 0;

		byte getCode() {
			return this.code;
		}
	}
	
	static final int STATE_IDLE = 0;
	
	Handler handler;
	/**
	 * A new core starts in normal command mode.
	 */
	DeviceMode deviceMode = DeviceMode.MODE_NORMAL_CMD;
	BSDevFuncManager.BSDevFunc devFunc = null;
	ExecutorService executor;
	
	/**
	 * Sends command 0x01/0x00/0x01 with an empty parameter list and a 3000 ms timeout. On success
	 * the listener receives the response bytes unparsed.
	 */
	synchronized void getBtcInfo(final BSGetBtcInfoListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// In any mode other than normal command mode, nothing is sent and the listener
				// gets IN_REMOTE_MODE.
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onGetBtcInfo(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, null);
							}
						}
					});
					return;
				}

				ArrayList<Byte> params = new ArrayList<Byte>();
				CmdItem cmdItem = null;
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x01, params, 3000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					// PARAMS_ERROR maps to SEND_INFO_INCORRECT and TIMEOUT maps to CMD_TIMEOUT.
					// Every other exception type falls to the default branch.
					switch (e.getExceptionType()) {
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onGetBtcInfo(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, null);
								}
							}
						});
						return;
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onGetBtcInfo(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, null);
								}
							}
						});
						return;
					default:
						// Leaving cmdItem null makes the check below report any other exception
						// type as DEVICE_NOT_CONNECTED.
						cmdItem = null;	
				   }
				}
				
				// This catches both a null returned by createCmdItem and the default exception
				// branch.
				if (cmdItem == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onGetBtcInfo(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, null);
							}
						}
					});
					return;
				}
				// The response is checked before getResInfo is read, so a malformed reply never
				// reaches the listener.
				if (!cmdItem.isRecvInfoCorrect()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onGetBtcInfo(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, null);
							}
						}
					});
					return;
				}
				
				final ArrayList<Byte> resultList = cmdItem.getResInfo();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onGetBtcInfo(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, resultList);
						}
					}
				});
			}
		});
	}
	
	/**
	 * Builds 0x60 0x01 readCmd readType count, then a length byte and the content for each
	 * command. Example: readCmd 0x10, readType 0x02, commands {A1 A2} and {B1} give 60 01 10 02 02
	 * 02 A1 A2 01 B1. Both the count and each length are masked to one byte, so 256 commands are
	 * sent with count 0 and a 256-byte command with length 0.
	 */
	synchronized void setCardBalanceReadCmdAndType(final byte readCmd, final byte readType, final ArrayList<Byte[]> cmdList, final BSSetCardBalanceReadCmdAndTypeListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
							}
						}
					});
					return;
				}

				// A null list is rejected before anything is sent. This callback is made on the
				// executor thread, not posted through the handler.
				if (cmdList == null) {
					if (listener != null) {
						listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
					}
					return;
				}

				/* 设置读卡余额指令和类型， 配置参数 = 0x60 + 0x01 + <读卡余额的读卡指令> + <读卡余额的读取卡号的类型> + <读卡指令的个数> + <读卡指令1的长度> + <读卡指令1的内容> +...+ <读卡指令n的长度> + <读卡指令n的内容> */
				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte)0x60);
				params.add((byte)0x01);
				params.add((byte)readCmd);
				params.add((byte)readType);
				params.add((byte)(cmdList.size() & 0xFF));
				for (Byte[] cmd : cmdList) {
					params.add((byte)(cmd.length & 0xFF));
					for (Byte b : cmd) {
						params.add((byte)b.byteValue());
					}
				}

				CmdItem cmdItem = null;
				try {	
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 3000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
								}
							}
						});
						return;
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
								}
							}
						});
						return;
					default:
						cmdItem = null;	
				}
			}
				
				if (cmdItem == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
							}
						}
					});
					return;
				}
				if (!cmdItem.isRecvInfoCorrect()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
							}
						}
					});
					return;
				}


				// The status bytes are only logged. Success here depends on isRecvInfoCorrect
				// alone.
				ArrayList<Byte> resInfo = cmdItem.getResInfo();
				/* 回码参数 < 状态码 > + < 状态信息 > */
				Logger.log("BSBandCore", Logger.formatBytes(resInfo, "resInfo"));
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onSetCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
						}
					}
				});
			}
		});
	}
	
	/**
	 * Sends 60 81 and parses the reply back into the same shape that setCardBalanceReadCmdAndType
	 * writes.
	 */
	synchronized void readCardBalanceReadCmdAndType(final BSReadCardBalanceReadCmdAndTypeListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, (byte)0x00, (byte)0x00, null);
							}
						}
					});
					return;
				}
				
				/* 读取读卡余额指令和类型 */
				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte)0x60);
				params.add((byte)0x81);
				CmdItem cmdItem = null;
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 3000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, (byte)0x00, (byte)0x00, null);
								}
							}
						});
						return;
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, (byte)0x00, (byte)0x00, null);
								}
							}
						});
						return;
					default:
						cmdItem = null;		
					}
				}
				
				if (cmdItem == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, (byte)0x00, (byte)0x00, null);
							}
						}
					});		
					return;
				}
				if (!cmdItem.isRecvInfoCorrect()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, (byte)0x00, null);
							}
						}
					});			
					return;
				}
				
				/* 回码参数 = < 状态码 > + < 状态信息 > + <读卡余额的读卡指令> + <读卡余额的读取卡号的类型> + 
				 *  <读卡余额的指令个数> + < 第一个读卡余额指令的长度(1字节) > + < 第一个读卡余额指令的内容 > +...+ < 第n个读卡余额指令的长度(1字节) > + < 第n个读卡余额指令的内容 >
				 */
				final ArrayList<Byte> resInfo = cmdItem.getResInfo();
				Logger.log("BSBandCore", Logger.formatBytes(resInfo, "readCardBalanceReadCmdAndType---> resInfo"));
				// At least five bytes are required: status, info, readCmd, readType and count.
				if (resInfo == null || resInfo.size() < 5) {
					if (listener != null) {
						listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, (byte)0x00, null);
					}
					return;
				}
				byte state = resInfo.get(0);
				byte info = resInfo.get(1);
				final byte readCmd = (byte) (resInfo.get(2) & 0xFF);
				final byte readType = (byte) (resInfo.get(3) & 0xFF);
				byte count = (byte) (resInfo.get(4) & 0xFF);
				
				ArrayList<Byte> clist = new ArrayList<Byte>();
				// clist holds only the length-prefixed command entries that follow the count byte.
				clist.addAll(resInfo.subList(5, resInfo.size()));
				
				// Each entry takes at least its length byte, so a count above the remaining byte
				// total cannot fit.
				if (count > clist.size()) {
					if (listener != null) {
						listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, (byte)0x00, null);
					}
					return;
				}
				
				int index = 0, start = 0;
				final ArrayList<Byte[]> cmdList = new ArrayList<Byte[]>();
				// Walks the length-prefixed entries. Example: clist 02 A1 A2 01 B1 gives {A1 A2}
				// at start 0 and {B1} at start 3, and the walk stops at start 5. A length byte of
				// 0 yields an empty array and advances by one.
				while (index < clist.size() && start < clist.size()) {
					int len = clist.get(start) & 0xFF;
					// One entry running past the end rejects the whole reply, and no partial list
					// is delivered.
					if (start + 1 + len > clist.size()) {
						if (listener != null) {
							listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, (byte)0x00, null);
						}
						return;
					}
					Byte[] item = new Byte[len];
					ArrayList<Byte> temp = new ArrayList<Byte>();
					temp.addAll(clist.subList(start + 1, start + 1 + len));
					temp.toArray(item);
					cmdList.add(item);
					start = start + 1 + len;
					index++;
				}
	
				Logger.log("BSBandCore", "count = " + count + " cmdList.size() = " + clist.size());
				// The number of parsed entries must equal the declared count. Trailing bytes would
				// parse as extra entries and fail this check.
				if (count != cmdList.size()) {
					if (listener != null) {
						listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, (byte)0x00, null);
					}
					return;
				}
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onReadCardBalanceReadCmdAndType(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, readCmd, readType, cmdList);
						}
					}
				});
			}
		});
	}

	/**
	 * Sends 0x60 0x02 register, then the packet bytes verbatim with no length byte. The frame
	 * length alone carries the packet size. Example: register 0x05 with packet {11 22} gives 60 02
	 * 05 11 22. An empty packet sends only the three header bytes.
	 */
	synchronized void setBoostRegisterParams(final byte register, final ArrayList<Byte> packet, final BSSetBoostRegisterParamsListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
							}
						}
					});
					return;
				}
				
				// A null packet is rejected before anything is sent. This callback runs on the
				// executor thread.
				if (packet == null) {
					if (listener != null) {
						listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
					}
					return;
				}

				/* < 配置参数 > = 0x60 + 0x02 + < 升压寄存器地址 > + < 升压的寄存器参数 > */
				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte)0x60);
				params.add((byte)0x02);
				params.add((byte)register);
				for (Byte b : packet) {
					params.add((byte)b.byteValue());
				}
				
				CmdItem cmdItem = null;
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 3000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
								}
							}
						});
						return;
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
								}
							}
						});
						return;

					default:
						cmdItem = null;		
					}
				}
				
				if (cmdItem == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
							}
						}
					});
					return;
				}
				if (!cmdItem.isRecvInfoCorrect()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
							}
						}
					});
					return;
				}
				
				
				/* 回码参数 = < 状态码 > + < 状态信息 > */
				final ArrayList<Byte> resInfo = cmdItem.getResInfo();
				Logger.log("BSBandCore", Logger.formatBytes(resInfo, "setBoostRegisterParams---> resInfo"));
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onSetBoostRegisterParams(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
						}
					}
				});
			}
		});
	}

	/**
	 * Sends 60 82. A reply is accepted only if it carries a flag byte and at least six register
	 * bytes.
	 */
	synchronized void readBoostRegisterParams(final BSReadBoostRegisterParamsListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE, (byte)0x00, null);
							}
						}
					});
					return;
				}
				
				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte)0x60);
				params.add((byte)0x82);
				CmdItem cmdItem = null;
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 3000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT, (byte)0x00, null);
								}
							}
						});
						return;
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT, (byte)0x00, null);
								}
							}
						});
						return;
					default:
						cmdItem = null;		
				}
			}
				
				if (cmdItem == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED, (byte)0x00, null);
							}
						}
					});
					return;
				}
				if (!cmdItem.isRecvInfoCorrect()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, null);
							}
						}
					});
					return;
				}
				
				/* 第3字节单独回调，其后为升压寄存器参数 */
				final ArrayList<Byte> resInfo = cmdItem.getResInfo();
				Logger.log("BSBandCore", Logger.formatBytes(resInfo, "readBoostRegisterParams---> resInfo"));
				// Nine bytes are needed: status, info, flag at index 2 and at least six bytes from
				// index 3. A 9-byte reply yields flag resInfo[2] and a six-byte packet, and longer
				// replies pass every extra byte through.
				if (resInfo.size() < 9) {
					if (listener != null) {
						listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, (byte)0x00, null);
					}
					return;
				}
				final byte flag = resInfo.get(2);
				final ArrayList<Byte> packet = new ArrayList<Byte>();
				// The packet is copied out of the response, so the listener gets its own list.
				packet.addAll(resInfo.subList(3, resInfo.size()));
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onReadBoostRegisterParams(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED, flag, packet);
						}
					}
				});
			}
		});
	}
	
	/**
	 * Sends 0x60 0x03 followed by the words bytes as given, with no length byte. words must not be
	 * null, because addAll throws on a null collection.
	 */
	synchronized void setCardBalanceShowWord(final ArrayList<Byte> words, final BSSetCardBalanceShowWordListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (!DeviceMode.MODE_NORMAL_CMD.equals(getDeviceMode())) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetCardBalanceShowWord(EnumCmdStatus.CMD_STATUS_IN_REMOTE_MODE);
							}
						}
					});
					return;
				}
				
				/* < 配置参数 > = 0x60 + < 配置子码3 > + < 余额显示文字 >
				 *     < 配置子码3 > = 0x03 */
				ArrayList<Byte> params = new ArrayList<Byte>();
				params.add((byte)0x60);
				params.add((byte)0x03);
				params.addAll(words);
				
				CmdItem cmdItem = null;
				try {
					cmdItem = createCmdItem((byte) 0x01, (byte) 0x00, (byte) 0x04, params, 3000);
				} catch (BSCmdException e) {
					e.printStackTrace();
					switch (e.getExceptionType()) {
					case EXCEPTION_TYPE_PARAMS_ERROR:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onSetCardBalanceShowWord(EnumCmdStatus.CMD_STATUS_SEND_INFO_INCORRECT);
								}
							}
						});
						return;
					case EXCEPTION_TYPE_TIMEOUT:
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onSetCardBalanceShowWord(EnumCmdStatus.CMD_STATUS_CMD_TIMEOUT);
								}
							}
						});
						return;
					default:
						cmdItem = null;	
					}
				}
				
				if (cmdItem == null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetCardBalanceShowWord(EnumCmdStatus.CMD_STATUS_DEVICE_NOT_CONNECTED);
							}
						}
					});
					return;
				}
				if (!cmdItem.isRecvInfoCorrect()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSetCardBalanceShowWord(EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT);
							}
						}
					});
					return;
				}
				
				/* 回码参数 = < 状态码 > + < 状态信息 > */
				cmdItem.getResInfo();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onSetCardBalanceShowWord(EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED);
						}
					}
				});
			}
		});
	}
    
}
