/*
 * Carries one comment or rating about an object: its type code, target object ID and spec ID,
 * target user account, star score and text. Every setter returns this, so a request can be filled
 * in one chained expression. The Long fields and the Strings stay null until set, while the
 * primitive star reads 0.
 */
package com.eltalin.baidushenghuo.bean;

public class EvaluateDataBean {

    private Long commentType;//评论类型 1.点赞 2.投诉 3.表扬 4.建议 5.鼓励 6配送评论   8商品评论  17拼团评论
    private Long objId;//被评论对象ID
    private Long objSpecsId;//被评论对象SPECID
    /**
     * Primitive int, so an unset score reads 0 rather than null; no range is checked when it is
     * set.
     */
    private int star;//综合评分
    private String objUsername;//被评论对象用户账号
    private String comment;//评论内容

    public Long getCommentType() {
        return commentType;
    }

    public EvaluateDataBean setCommentType(Long commentType) {
        this.commentType = commentType;
        return this;
    }

    public Long getObjId() {
        return objId;
    }

    public EvaluateDataBean setObjId(Long objId) {
        this.objId = objId;
        return this;
    }

    public Long getObjSpecsId() {
        return objSpecsId;
    }

    public EvaluateDataBean setObjSpecsId(Long objSpecsId) {
        this.objSpecsId = objSpecsId;
        return this;
    }

    public int getStar() {
        return star;
    }

    public EvaluateDataBean setStar(int star) {
        this.star = star;
        return this;
    }

    public String getObjUsername() {
        return objUsername;
    }

    public EvaluateDataBean setObjUsername(String objUsername) {
        this.objUsername = objUsername;
        return this;
    }

    public String getComment() {
        return comment;
    }

    public EvaluateDataBean setComment(String comment) {
        this.comment = comment;
        return this;
    }
}
