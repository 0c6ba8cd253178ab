/*
 * Holds one parsed message reply as plain mutable objects: the outer bean carries a result code, a
 * msg string, a single message and a list of offline messages. Each MessageBean nests device data,
 * profile info, a body and a notify bar as separate static classes. No method validates, copies or
 * converts anything, so every getter returns exactly what its setter last stored, or null for
 * objects and 0 for ints when nothing was set. Because every nested class is static, each can be
 * created on its own and attached through its setter in any order.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class MessageAllBean {
	private MessageBean message;
	private String msg;
	/**
	 * Holds the same MessageBean type as message, so code that reads one message also works on
	 * each element here; the field stays null, not an empty list, until setOffline is called.
	 */
	private List<MessageBean> offline;
	/**
	 * A primitive int, so a reply that never sets it reads as 0, and callers cannot tell an
	 * explicit 0 from a missing value.
	 */
	private int result;

	public MessageBean getMessage() {
		return message;
	}

	public String getMsg() {
		return msg;
	}

	public List<MessageBean> getOffline() {
		return offline;
	}

	public int getResult() {
		return result;
	}

	public void setMessage(MessageBean message) {
		this.message = message;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Stores the caller's list reference itself, so adding to or clearing that list later changes
	 * what getOffline returns.
	 */
	public void setOffline(List<MessageBean> offline) {
		this.offline = offline;
	}

	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * One message: routing strings from and to, int fields message_type, state and Who, send_time
	 * kept as text, and four nested objects. Each nested object may be null independently, so a
	 * chain such as getMessage_body().getText() needs a null check on the parent first.
	 */
	public static class MessageBean {
		private DevEntity dev;
		private String from;
		private InfoEntity info;
		private String member_id;
		private String message_ID;
		private MessageBodyEntity message_body;
		private int message_type;
		private NotifyBarEntity notify;
		/**
		 * Kept as a string, so ordering messages by time needs parsing; comparing the raw strings
		 * orders correctly only if every value shares one fixed-width format.
		 */
		private String send_time;
		private int state;
		private String to;
        /**
         * Capitalised unlike the other fields; the accessors are getWho and setWho, which
         * JavaBeans-style introspection maps to a property named who.
         */
        private int Who;
		public DevEntity getDev() {
			return dev;
		}

		public String getFrom() {
			return from;
		}

		public InfoEntity getInfo() {
			return info;
		}

		public String getMember_id() {
			return member_id;
		}

		public String getMessage_ID() {
			return message_ID;
		}

		public MessageBodyEntity getMessage_body() {
			return message_body;
		}

		public int getMessage_type() {
			return message_type;
		}

		public NotifyBarEntity getNotify() {
			return notify;
		}

		public String getSend_time() {
			return send_time;
		}

		public int getState() {
			return state;
		}

		public String getTo() {
			return to;
		}

		public int getWho() {
			return Who;
		}

		public void setDev(DevEntity dev) {
			this.dev = dev;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public void setInfo(InfoEntity info) {
			this.info = info;
		}

		public void setMember_id(String member_id) {
			this.member_id = member_id;
		}

		public void setMessage_ID(String message_ID) {
			this.message_ID = message_ID;
		}

		public void setMessage_body(MessageBodyEntity message_body) {
			this.message_body = message_body;
		}

		public void setMessage_type(int message_type) {
			this.message_type = message_type;
		}

		public void setNotify(NotifyBarEntity notify) {
			this.notify = notify;
		}

		public void setSend_time(String send_time) {
			this.send_time = send_time;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setTo(String to) {
			this.to = to;
		}

		/**
		 * Assigns without this. because the parameter who differs from the field Who in case, so
		 * the two names do not shadow each other.
		 */
		public void setWho(int who) {
			Who = who;
		}

		/**
		 * A single flat class with text, media, location and link-style string fields plus three
		 * nested structures; nothing here enforces which fields are filled, so readers should
		 * treat each one as possibly null.
		 */
		public static class MessageBodyEntity {
			private String action;
			private String address;
			/**
			 * Uses ListChlidren, while index uses EntityIndex; both have the same five fields but
			 * are separate types, so an element cannot be stored in index without copying its
			 * values.
			 */
			private List<ListChlidren> children;
			private String city;
			private String detail;
			private String duration;
			private String id;
			private String image;
			private EntityIndex index;
			/**
			 * Latitude and longitude are strings, so numeric use needs parsing, e.g.
			 * Double.parseDouble("31.2") gives 31.2, while a null or empty value throws there.
			 */
			private String latitude;
			/**
			 * Key and value pairs as strings, kept in list order; nothing prevents duplicate keys,
			 * so a lookup by key must choose which match wins.
			 */
			private List<ListEntity> list;
			private String longitude;
			private String open_way;
			private String text;
			private String thumb;
			private String title;
			private String type;
			private String voice;

			public String getAction() {
				return action;
			}

			public String getAddress() {
				return address;
			}

			public List<ListChlidren> getChildren() {
				return children;
			}

			public String getCity() {
				return city;
			}

			public String getDetail() {
				return detail;
			}

			public String getDuration() {
				return duration;
			}

			public String getId() {
				return id;
			}

			public String getImage() {
				return image;
			}

			public EntityIndex getIndex() {
				return index;
			}

			public String getLatitude() {
				return latitude;
			}

			public List<ListEntity> getList() {
				return list;
			}

			public String getLongitude() {
				return longitude;
			}

			public String getOpen_way() {
				return open_way;
			}

			public String getText() {
				return text;
			}

			public String getThumb() {
				return thumb;
			}

			public String getTitle() {
				return title;
			}

			public String getType() {
				return type;
			}

			public String getVoice() {
				return voice;
			}

			public void setAction(String action) {
				this.action = action;
			}

			public void setAddress(String address) {
				this.address = address;
			}

			public void setChildren(List<ListChlidren> children) {
				this.children = children;
			}

			public void setCity(String city) {
				this.city = city;
			}

			public void setDetail(String detail) {
				this.detail = detail;
			}

			public void setDuration(String duration) {
				this.duration = duration;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setImage(String image) {
				this.image = image;
			}

			public void setIndex(EntityIndex index) {
				this.index = index;
			}

			public void setLatitude(String latitude) {
				this.latitude = latitude;
			}

			public void setList(List<ListEntity> list) {
				this.list = list;
			}

			public void setLongitude(String longitude) {
				this.longitude = longitude;
			}

			public void setOpen_way(String open_way) {
				this.open_way = open_way;
			}

			public void setText(String text) {
				this.text = text;
			}

			public void setThumb(String thumb) {
				this.thumb = thumb;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setType(String type) {
				this.type = type;
			}

			public void setVoice(String voice) {
				this.voice = voice;
			}

			public static class ListChlidren {
				private String action;
				private String id;
				private String image;
				private String open_way;
				private String title;

				public String getAction() {
					return action;
				}

				public String getId() {
					return id;
				}

				public String getImage() {
					return image;
				}

				public String getOpen_way() {
					return open_way;
				}

				public String getTitle() {
					return title;
				}

				public void setAction(String action) {
					this.action = action;
				}

				public void setId(String id) {
					this.id = id;
				}

				public void setImage(String image) {
					this.image = image;
				}

				public void setOpen_way(String open_way) {
					this.open_way = open_way;
				}

				public void setTitle(String title) {
					this.title = title;
				}
			}

			public static class EntityIndex {
				private String action;
				private String id;
				private String image;
				private String open_way;
				private String title;

				public String getAction() {
					return action;
				}

				public String getId() {
					return id;
				}

				public String getImage() {
					return image;
				}

				public String getOpen_way() {
					return open_way;
				}

				public String getTitle() {
					return title;
				}

				public void setAction(String action) {
					this.action = action;
				}

				public void setId(String id) {
					this.id = id;
				}

				public void setImage(String image) {
					this.image = image;
				}

				public void setOpen_way(String open_way) {
					this.open_way = open_way;
				}

				public void setTitle(String title) {
					this.title = title;
				}
			}

			public static class ListEntity {
				private String key;
				private String val;

				public String getKey() {
					return key;
				}

				public String getVal() {
					return val;
				}

				public void setKey(String key) {
					this.key = key;
				}

				public void setVal(String val) {
					this.val = val;
				}
			}

	/**
	 * Concatenates nine labelled fields with no separator, so text "hi" followed by an unset thumb
	 * prints "text:hithumb:null..."; title is printed under the label body_title, and latitude,
	 * detail, id and the nested lists are not printed.
	 */
	public String toString() {
		return "text:"+text+"thumb:"+thumb+"image:"+image+"voice:"+voice+"longitude:"+longitude+"address:"+address+"city:"+city+"body_title:"+title+"type:"+type;
	}
		}

		/**
		 * Separate from MessageIdBean.NotifyBarEntity even though both hold descript and title, so
		 * an instance of one cannot be passed where the other is expected.
		 */
		public static class NotifyBarEntity {
			private String descript;
			private String title;

			public String getDescript() {
				return descript;
			}

			public String getTitle() {
				return title;
			}

			public void setDescript(String descript) {
				this.descript = descript;
			}

			public void setTitle(String title) {
				this.title = title;
			}
		}

		/**
		 * Identifier strings; user_id, user_type and account also appear in InfoEntity, and
		 * nothing here keeps the two copies in agreement.
		 */
		public static class DevEntity {
			private String account;
			private String bd_user_id;
			private String client_key;
			private String getui_cid;
			private String user_id;
			private String user_type;

			public String getAccount() {
				return account;
			}

			public String getBd_user_id() {
				return bd_user_id;
			}

			public String getClient_key() {
				return client_key;
			}

			public String getGetui_cid() {
				return getui_cid;
			}

			public String getUser_id() {
				return user_id;
			}

			public String getUser_type() {
				return user_type;
			}

			public void setAccount(String account) {
				this.account = account;
			}

			public void setBd_user_id(String bd_user_id) {
				this.bd_user_id = bd_user_id;
			}

			public void setClient_key(String client_key) {
				this.client_key = client_key;
			}

			public void setGetui_cid(String getui_cid) {
				this.getui_cid = getui_cid;
			}

			public void setUser_id(String user_id) {
				this.user_id = user_id;
			}

			public void setUser_type(String user_type) {
				this.user_type = user_type;
			}
		}

		/**
		 * Profile strings: account, user_id and user_type repeat DevEntity's names, while
		 * user_name, head_portrait and region appear only here.
		 */
		public static class InfoEntity {
			private String account;
			private String head_portrait;
			private String region;
			private String user_id;
			private String user_name;
			private String user_type;

			public String getAccount() {
				return account;
			}

			public String getHead_portrait() {
				return head_portrait;
			}

			public String getRegion() {
				return region;
			}

			public String getUser_id() {
				return user_id;
			}

			public String getUser_name() {
				return user_name;
			}

			public String getUser_type() {
				return user_type;
			}

			public void setAccount(String account) {
				this.account = account;
			}

			public void setHead_portrait(String head_portrait) {
				this.head_portrait = head_portrait;
			}

			public void setRegion(String region) {
				this.region = region;
			}

			public void setUser_id(String user_id) {
				this.user_id = user_id;
			}

			public void setUser_name(String user_name) {
				this.user_name = user_name;
			}

			public void setUser_type(String user_type) {
				this.user_type = user_type;
			}
		}
	}

}
