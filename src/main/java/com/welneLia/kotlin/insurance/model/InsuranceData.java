/*
 * Holds one proposal for the whole process through the eagerly created static _instance, and the
 * private constructor blocks any other instance. Getters return the live lists and setters store
 * the given references, so edits made anywhere change what NomineeActivity later submits.
 */
package com.welneLia.kotlin.insurance.model;

import com.welneLia.kotlin.insurance.entity.ProposalMember;

import java.util.ArrayList;

/**
 * The proposal being filled in, shared by the proposal screens for the life of the process.
 */
public class InsuranceData {
    /**
     * Created when the class loads, so no null check is needed on first use.
     */
    public static final InsuranceData _instance = new InsuranceData();

    private ArrayList<ProposalMember> memberArrayList = new ArrayList<>();
    private ArrayList<String> insuredList = new ArrayList<>();
    /**
     * Set once the medical history step (page 4 of the proposal) is complete.
     */
    private boolean page4;
    /**
     * These start empty rather than null, so the proposal body gets a string here until a setter
     * stores something else.
     */
    private String quoteId = "";
    private String uniquePremiumId = "";

    private InsuranceData() {
    }

    public ArrayList<ProposalMember> getMemberArrayList() {
        return memberArrayList;
    }

    public void setMemberArrayList(ArrayList<ProposalMember> memberArrayList) {
        this.memberArrayList = memberArrayList;
    }

    public ArrayList<String> getInsuredList() {
        return insuredList;
    }

    public void setInsuredList(ArrayList<String> insuredList) {
        this.insuredList = insuredList;
    }

    public void setPage4(boolean page4) {
        this.page4 = page4;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getUniquePremiumId() {
        return uniquePremiumId;
    }

    public void setUniquePremiumId(String uniquePremiumId) {
        this.uniquePremiumId = uniquePremiumId;
    }
}
