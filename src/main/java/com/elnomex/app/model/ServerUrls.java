/*
 * Holds the backend host and every endpoint URL the app calls, as mutable static strings. Each
 * endpoint is a fixed path appended to an HTTPS base built from the host. All fields are computed
 * once, when the class initializes, from the default host, and setHost recomputes them when the
 * host changes at runtime. Callers read the public fields or getHost directly, so any field that
 * setHost does not reassign keeps pointing at the old host after a switch. The three website
 * fields use plain HTTP and never depend on the host.
 */
package com.elnomex.app.model;

import java.io.Serializable;

/**
 * Every member is static, so serializing an instance would carry none of these values.
 */
public final class ServerUrls implements Serializable{
	    /**
	     * Host with port and no scheme. It must stay declared above baseUrl, because static
	     * initializers run in textual order and baseUrl reads this value during class
	     * initialization.
	     */
	    public static String host = "app.careers.example:8080";
	    /**
	     * Returns the host as last set, without the scheme prefix that baseUrl adds.
	     */
	    public static String getHost(){
	    	return host;
	    }
	    public static void setHost(String url){
	    	host = url;
	    	
	    	baseUrl = "https://"+host;
	    	// These three website fields are reset to the same literals they start with and ignore
	    	// the new host.
	    	websiteUrl = "http://www.careers.example/app";
	    	website3gUrl = "http://www.careers.example/app/3g";
	    	mobileUrl = "http://3g.careers.example/";
	    	// Each assignment from here on mirrors a field initializer below with the same path,
	    	// so the values match the startup ones whenever the host is unchanged.
	    	loginUrl = baseUrl+"/android/person/login";
	    		

		    // Job-search and account endpoints, rebuilt in the same order as they are declared
		    // below.
		    companyDetailUrl = baseUrl+"/android/searchjob/company-detail";
		    jobDetailUrl = baseUrl+"/android/searchjob/job-deatil";
		    hxLoginUrl = baseUrl+"/android/easemob/hx-login";
		    validateLoginUrl = baseUrl+"/android/person/valate-login";
		    exitUrl = baseUrl+"/android/person/exit";
		    registerUrl = baseUrl+"/android/person/register";	    	
		    getPassUrl = baseUrl+"/android/person/getpass-c";
	    	
		    // Company-side endpoints for resumes, chat sessions and messages, interviews,
		    // application logs, appointments, favorites, photos and app checks.
		    personDetailUrl = baseUrl+"/android/company/person-detail";
		    allowPreviewTelUrl = baseUrl+"/android/company/allow-preview-tel";
		    sessionAllowSendUrl = baseUrl+"/android/chatsession/sessn-com-allowsend";
		    messageListUrl = baseUrl+"/android/chatmessage/com-msglist";
		    addMessageUrl = baseUrl+"/android/chatmessage/com-addMsg";
		    sessionHasNewUrl = baseUrl+"/android/chatsession/sessn-com-hasnew";
		    sessionListUrl = baseUrl+"/android/chatsession/com-list";
		    countAllNewUrl = baseUrl+"/android/chatmessage/com-countAllNew";
		    sessionDelUrl = baseUrl+"/android/chatsession/sessn-com-del";
		    applyLogDelUrl = baseUrl+"/android/company/applylog-delbycom";
		    interviewListUrl = baseUrl+"/android/company/interview-list";
		    searchPersonsUrl = baseUrl+"/android/company/search-persons";
		    interviewDetailUrl = baseUrl+"/android/company/interview-detail";
		    interviewUpdateUrl = baseUrl+"/android/company/interview-update";
		    interviewDeleteUrl = baseUrl+"/android/company/interview-delete";
		    applyLogReplyUrl = baseUrl+"/android/company/applylog-reply";
		    gzzpApplyLogListUrl = baseUrl+"/android/company/gzzpApplylog-list";
		    gzzpApplyLogUpUrl = baseUrl+"/android/company/gzzpApplylog-up";
		    gzzpApplyLogDelUrl = baseUrl+"/android/company/gzzpApplylog-del";
		    appointmentsAddUrl = baseUrl+"/android/company/appointments-add";
		    gzzpApplyLogReplyUrl = baseUrl+"/android/company/gzzpApplylog-reply";
		    appointmentsListUrl = baseUrl+"/android/company/appointments-list";
		    applyLogRecruitListUrl = baseUrl+"/android/company/applylog-recruit-list";
		    applyLogInviteAddrUrl = baseUrl+"/android/company/applylog-invite-addr";
		    applyLogPersonListUrl = baseUrl+"/android/company/applylog-person-list";
		    jobListUrl = baseUrl+"/android/searchjob/job-list";
		    applyLogReadUrl = baseUrl+"/android/company/applylog-read";
		    favoritePersonListUrl = baseUrl+"/android/resume/favorite-person-list";
		    delFavoritesPersonUrl = baseUrl+"/android/resume/del-favorites-person";
		    favoritesPersonUrl = baseUrl+"/android/resume/favorites-person";
		    invitePersonUrl = baseUrl+"/android/company/invite-person";
		    showContactUrl = baseUrl+"/android/company/show-contact";
		    appointmentsUpdateUrl = baseUrl+"/android/company/appointments-update";
		    jointUpdateUrl = baseUrl+"/android/company/joint-update";
		    appointmentsDelUrl = baseUrl+"/android/company/appointments-del";
		    changeComPasswordUrl = baseUrl+"/android/person/changeComPassword";
		    jointAllUrl = baseUrl+"/android/company/joint-all";
		    companyPhotoDownloadUrl = baseUrl+"/android/company/photo-download";
		    chkVersionUrl = baseUrl+"/android/app/chk-version";
		    feedbackUrl = baseUrl+"/android/app/feedback";
		    personPhotoUploadUrl = baseUrl+"/android/person/photo-upload";
		    personPhotoDownloadUrl = baseUrl+"/android/person/photo-download";
		    
		    // Last rebuilt field. refreshRecruitsUrl is also declared last below, so reading both
		    // lists end to end is a quick check that no field is missing.
		    refreshRecruitsUrl = baseUrl+"/android/searchjob/refresh-recruits";
	    }
	    
	    
	    /**https地址*/
	    public static String baseUrl = "https://"+host;
	    /**用户登录*/
	    public static String loginUrl = baseUrl+"/android/person/login";	    
	
	    /**公司资料*/
	    public static String companyDetailUrl = baseUrl+"/android/searchjob/company-detail";
	    /**职位详情*/
	    public static String jobDetailUrl = baseUrl+"/android/searchjob/job-deatil";
	    /**环信*/
	    public static String hxLoginUrl = baseUrl+"/android/easemob/hx-login";
	    /**验证登录*/
	    public static String validateLoginUrl = baseUrl+"/android/person/valate-login";
	    /**退出个人*/
	    public static String exitUrl = baseUrl+"/android/person/exit";
	    /**注册*/
	    public static String registerUrl = baseUrl+"/android/person/register";	    	
	    /**忘记密码*/
	    public static String getPassUrl = baseUrl+"/android/person/getpass-c";
	    /**个人简历*/
	    public static String personDetailUrl = baseUrl+"/android/company/person-detail";
	    /**查看求职者电话*/
	    public static String allowPreviewTelUrl = baseUrl+"/android/company/allow-preview-tel";
	    /**是否可在线聊天*/
	    public static String sessionAllowSendUrl = baseUrl+"/android/chatsession/sessn-com-allowsend";
	    /**聊天列表*/
	    public static String messageListUrl = baseUrl+"/android/chatmessage/com-msglist";
	    /**发送消息*/
	    public static String addMessageUrl = baseUrl+"/android/chatmessage/com-addMsg";
	    /**是否有新消息*/
	    public static String sessionHasNewUrl = baseUrl+"/android/chatsession/sessn-com-hasnew";
	    /**聊天对话列表*/
	    public static String sessionListUrl = baseUrl+"/android/chatsession/com-list";
	    /**新消息总数*/
	    public static String countAllNewUrl = baseUrl+"/android/chatmessage/com-countAllNew";
	    /**删除聊天会话*/
	    public static String sessionDelUrl = baseUrl+"/android/chatsession/sessn-com-del";
	    /**删除申请记录[企业]*/
	    public static String applyLogDelUrl = baseUrl+"/android/company/applylog-delbycom";
	    
	    /**面试安排列表*/
	    public static String interviewListUrl = baseUrl+"/android/company/interview-list";
	    /**搜索人才*/
	    public static String searchPersonsUrl = baseUrl+"/android/company/search-persons";
	    /**获取面试详情*/
	    public static String interviewDetailUrl = baseUrl+"/android/company/interview-detail";
	    /**修改面试信息*/
	    public static String interviewUpdateUrl = baseUrl+"/android/company/interview-update";
	    /**删除面试安排*/
	    public static String interviewDeleteUrl = baseUrl+"/android/company/interview-delete";
	    /**回复申请记录*/
	    public static String applyLogReplyUrl = baseUrl+"/android/company/applylog-reply";
	    /**gzzp应聘列表*/
	    public static String gzzpApplyLogListUrl = baseUrl+"/android/company/gzzpApplylog-list";
	    /**gzzp标记应聘记录*/
	    public static String gzzpApplyLogUpUrl = baseUrl+"/android/company/gzzpApplylog-up";
	    /**删除gzzp应聘记录*/
	    public static String gzzpApplyLogDelUrl = baseUrl+"/android/company/gzzpApplylog-del";
	    /**新增日程安排*/
	    public static String appointmentsAddUrl = baseUrl+"/android/company/appointments-add";
	    /**回复gzzp应聘记录*/
	    public static String gzzpApplyLogReplyUrl = baseUrl+"/android/company/gzzpApplylog-reply";
	    /**日程安排列表*/
	    public static String appointmentsListUrl = baseUrl+"/android/company/appointments-list";
	    /**申请记录招聘列表*/
	    public static String applyLogRecruitListUrl = baseUrl+"/android/company/applylog-recruit-list";
	    /**邀请面试地址*/
	    public static String applyLogInviteAddrUrl = baseUrl+"/android/company/applylog-invite-addr";
	    /**申请记录求职者列表*/
	    public static String applyLogPersonListUrl = baseUrl+"/android/company/applylog-person-list";
	    /**职位查询*/
	    public static String jobListUrl = baseUrl+"/android/searchjob/job-list";
	    /**标记简历已读*/
	    public static String applyLogReadUrl = baseUrl+"/android/company/applylog-read";
	    /**收藏夹*/
	    public static String favoritePersonListUrl = baseUrl+"/android/resume/favorite-person-list";
	    /**删除收藏的简历*/
	    public static String delFavoritesPersonUrl = baseUrl+"/android/resume/del-favorites-person";
	    /**收藏简历*/
	    public static String favoritesPersonUrl = baseUrl+"/android/resume/favorites-person";
	    /**邀请面试*/
	    public static String invitePersonUrl = baseUrl+"/android/company/invite-person";
	    /**显示联系方式*/
	    public static String showContactUrl = baseUrl+"/android/company/show-contact";
	    /**修改日程安排*/
	    public static String appointmentsUpdateUrl = baseUrl+"/android/company/appointments-update";
	    /**更新展会*/
	    public static String jointUpdateUrl = baseUrl+"/android/company/joint-update";
	    /**删除日程安排*/
	    public static String appointmentsDelUrl = baseUrl+"/android/company/appointments-del";
	    /**修改密码*/
	    public static String changeComPasswordUrl = baseUrl+"/android/person/changeComPassword";
	    /**下载所有展会*/
	    public static String jointAllUrl = baseUrl+"/android/company/joint-all";
	    /**下载头像*/
	    public static String companyPhotoDownloadUrl = baseUrl+"/android/company/photo-download";
	    /**检查新版本*/
	    public static String chkVersionUrl = baseUrl+"/android/app/chk-version";
	    /**反馈*/
	    public static String feedbackUrl = baseUrl+"/android/app/feedback";
	    /**上传头像*/
	    public static String personPhotoUploadUrl = baseUrl+"/android/person/photo-upload";
	    /**下载头像*/
	    public static String personPhotoDownloadUrl = baseUrl+"/android/person/photo-download";
	    
	    /**
	     * Initialized from baseUrl at class load like the fields above it. It has no doc comment
	     * of its own, but setHost rebuilds it too.
	     */
	    public static String refreshRecruitsUrl = baseUrl+"/android/searchjob/refresh-recruits";
	    
	    /**
	     * Public website address on plain HTTP, fixed and independent of host.
	     */
	    public static String websiteUrl = "http://www.careers.example/app";
	    
	    /**
	     * Fixed like websiteUrl and built on the same path with a further segment.
	     */
	    public static String website3gUrl = "http://www.careers.example/app/3g";
	    
	    /**
	     * Separate fixed mobile site, also unaffected by setHost.
	     */
	    public static String mobileUrl = "http://3g.careers.example/";
    
}
