CREATE TABLE IF NOT EXISTS t_bes_evaluatoranon (fdetailid BIGINT PRIMARY KEY, faccountanon VARCHAR, fpasswordanon VARCHAR);
